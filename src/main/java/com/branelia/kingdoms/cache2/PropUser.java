/*
 * Plain holder of an id, a type, a count and a limit, with unchecked getters and setters.
 */
package com.branelia.kingdoms.cache2;

public final class PropUser {
	private int id;
	private int type;
	private int count;
	private int limit;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getLimit() {
		return limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Returns count, and getValue below returns limit, so setCount also changes the level and
	 * setLimit changes the value.
	 */
	public final int getLevel() {
		return count;
	}

	public final int getValue() {
		return limit;
	}
}
