/*
 * Pairs a resource id with an amount through boxed getters and fluent setters. Passing null to a
 * setter throws NullPointerException when it is unboxed.
 */
package com.branelia.kingdoms.protocol;

/**
 * A resource id (an AttrType number) and its amount.
 */
public final class ResourceEntry {
	private int id;
	private int amount;

	public final Integer getId() {
		return id;
	}

	public final ResourceEntry setId(Integer id) {
		this.id = id;
		return this;
	}

	public final Integer getAmount() {
		return amount;
	}

	public final ResourceEntry setAmount(Integer amount) {
		this.amount = amount;
		return this;
	}
}
