/*
 * Pairs an enhance level with its cost, read and written through plain accessors.
 */
package com.branelia.kingdoms.cache2;

public final class EnhanceLevel {
	private int level;
	private int cost;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getCost() {
		return cost;
	}

	public final void setCost(int cost) {
		this.cost = cost;
	}
}
