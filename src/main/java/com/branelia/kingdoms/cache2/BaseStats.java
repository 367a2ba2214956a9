/*
 * Holds four int values (base value, limit, offset and bonus) with plain getters and setters. No
 * method relates them, so nothing here keeps the base value within the limit or applies the offset
 * or bonus.
 */
package com.branelia.kingdoms.cache2;

public final class BaseStats {
	private int baseValue;
	private int limit;
	private int offset;
	private int bonus;

	public final int getBaseValue() {
		return this.baseValue;
	}

	public final void setBaseValue(int i) {
		this.baseValue = i;
	}

	public final int getLimit() {
		return this.limit;
	}

	public final void setLimit(int i) {
		this.limit = i;
	}

	public final int getOffset() {
		return this.offset;
	}

	public final void setOffset(int i) {
		this.offset = i;
	}

	public final int getBonus() {
		return this.bonus;
	}

	public final void setBonus(int i) {
		this.bonus = i;
	}
}
