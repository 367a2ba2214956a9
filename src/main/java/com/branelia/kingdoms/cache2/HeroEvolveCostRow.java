/*
 * Holds one hero evolve cost row. Besides the named accessors, getType, getValue and getAmount
 * read targetHeroId, targetQuality and cost under the requirement view noted below.
 */
package com.branelia.kingdoms.cache2;

public final class HeroEvolveCostRow {
	private int heroId;
	private int quality;
	private int targetHeroId;
	private int targetQuality;
	private int cost;

	public final int getHeroId() {
		return heroId;
	}

	public final void setHeroId(int heroId) {
		this.heroId = heroId;
	}

	public final int getQuality() {
		return quality;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final int getTargetHeroId() {
		return targetHeroId;
	}

	public final void setTargetHeroId(int targetHeroId) {
		this.targetHeroId = targetHeroId;
	}

	public final int getTargetQuality() {
		return targetQuality;
	}

	public final void setTargetQuality(int targetQuality) {
		this.targetQuality = targetQuality;
	}

	public final int getCost() {
		return cost;
	}

	public final void setCost(int cost) {
		this.cost = cost;
	}

	// the last three columns are one requirement: kind, value (item id), amount
	public final byte getType() {
		// The cast keeps only the low 8 bits, so a value of 130 reads as -126; only values in
		// -128..127 come through unchanged.
		return (byte) targetHeroId;
	}

	public final int getValue() {
		return targetQuality;
	}

	public final int getAmount() {
		return cost;
	}
}
