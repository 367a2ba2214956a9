/*
 * A plain holder for a building's population figures: base, bonus, total, extra and pending. Each
 * is set and read on its own, with no checks or derived values, and extraValue can only be set
 * here.
 */
package com.branelia.kingdoms.cache2;

public final class PopStats {
	private int buildingId;
	private int baseValue;
	private int bonusValue;
	private int totalValue;
	private int extraValue;
	private int pendingValue;

	public final int getBaseValue() {
		return this.baseValue;
	}

	public final void setBaseValue(int baseValue) {
		this.baseValue = baseValue;
	}

	public final int getBonusValue() {
		return this.bonusValue;
	}

	public final void setBonusValue(int bonusValue) {
		this.bonusValue = bonusValue;
	}

	public final int getTotalValue() {
		return this.totalValue;
	}

	/**
	 * The total is stored as given; nothing here recomputes it from base and bonus.
	 */
	public final void setTotalValue(int totalValue) {
		this.totalValue = totalValue;
	}

	public final int getPendingValue() {
		return this.pendingValue;
	}

	public final void setExtraValue(int extraValue) {
		this.extraValue = extraValue;
	}

	public final void setPendingValue(int pendingValue) {
		this.pendingValue = pendingValue;
	}

	public final int getBuildingId() {
		return this.buildingId;
	}

	public final void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}
}
