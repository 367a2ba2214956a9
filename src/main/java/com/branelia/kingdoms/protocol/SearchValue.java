/*
 * Builds one numeric criterion through chained setters. It has no getters, and a null kind or
 * value throws when unboxed.
 */
package com.branelia.kingdoms.protocol;

/**
 * A criterion's kind and value sent with a player search (PlayerSearch.buildValueList).
 */
public final class SearchValue {
	private int kind;
	private int value;

	public final SearchValue setKind(Integer kind) {
		this.kind = kind;
		return this;
	}

	public final SearchValue setValue(Integer value) {
		this.value = value;
		return this;
	}
}
