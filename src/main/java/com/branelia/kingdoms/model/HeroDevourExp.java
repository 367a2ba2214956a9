/*
 * Pairs a level with an exp value in one mutable bean; both ints start at 0.
 */
package com.branelia.kingdoms.model;

public final class HeroDevourExp {
	private int level;
	private int exp;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getExp() {
		return exp;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}
}
