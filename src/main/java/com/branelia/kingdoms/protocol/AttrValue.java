/*
 * Pairs an attribute type number with an amount; both getters box int fields, so they never return
 * null.
 */
package com.branelia.kingdoms.protocol;

/**
 * An amount of a resource or attribute (an AttrType number).
 */
public final class AttrValue {
	private int type;
	private int value;

	public final Integer getType() {
		return type;
	}

	public final Integer getValue() {
		return value;
	}
}
