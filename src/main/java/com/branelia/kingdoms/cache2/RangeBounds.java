/*
 * Holds a min and max pair with plain accessors; nothing checks that min stays at or below max.
 */
package com.branelia.kingdoms.cache2;

public final class RangeBounds {
	private int min;
	private int max;

	public final int getMin() {
		return this.min;
	}

	public final void setMin(int i) {
		this.min = i;
	}

	public final int getMax() {
		return this.max;
	}

	public final void setMax(int i) {
		this.max = i;
	}
}
