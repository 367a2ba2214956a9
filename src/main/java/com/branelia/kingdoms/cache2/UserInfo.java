/*
 * A mutable level and charge pair, both int and 0 until set, with plain getters and setters and no
 * other behavior.
 */
package com.branelia.kingdoms.cache2;

public final class UserInfo {
	private int level;
	private int charge;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getCharge() {
		return charge;
	}

	public final void setCharge(int charge) {
		this.charge = charge;
	}
}
