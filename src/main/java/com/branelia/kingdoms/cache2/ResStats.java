/*
 * A mutable holder for five integer figures, named by position from primary to quinary. Each has a
 * getter and setter, with no checks or derived values.
 */
package com.branelia.kingdoms.cache2;

public final class ResStats {
	/**
	 * Every field starts at 0 until it is set.
	 */
	private int primary;
	private int secondary;
	private int tertiary;
	private int quaternary;
	private int quinary;

	public final int getPrimary() {
		return this.primary;
	}

	public final void setPrimary(int primary) {
		this.primary = primary;
	}

	public final int getSecondary() {
		return this.secondary;
	}

	public final void setSecondary(int secondary) {
		this.secondary = secondary;
	}

	public final int getTertiary() {
		return this.tertiary;
	}

	public final void setTertiary(int tertiary) {
		this.tertiary = tertiary;
	}

	public final int getQuaternary() {
		return this.quaternary;
	}

	public final void setQuaternary(int quaternary) {
		this.quaternary = quaternary;
	}

	public final int getQuinary() {
		return this.quinary;
	}

	public final void setQuinary(int quinary) {
		this.quinary = quinary;
	}
}
