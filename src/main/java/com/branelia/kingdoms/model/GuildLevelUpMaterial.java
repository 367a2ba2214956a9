/*
 * Mutable bean giving a material count for guild levels from minLevel to maxLevel; it neither
 * checks nor compares the levels, so a minimum above the maximum is stored as given.
 */
package com.branelia.kingdoms.model;

public final class GuildLevelUpMaterial {
	private int minLevel;
	private int maxLevel;
	private int materialCount;

	public final int getMinLevel() {
		return minLevel;
	}

	public final void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	public final int getMaxLevel() {
		return maxLevel;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final int getMaterialCount() {
		return materialCount;
	}

	public final void setMaterialCount(int materialCount) {
		this.materialCount = materialCount;
	}
}
