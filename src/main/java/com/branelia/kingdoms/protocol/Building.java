/*
 * Supplies only a protostuff runtime schema for this reward type; the raw Schema return type skips
 * the generic type check.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Reward of RewardListMessage; the client reads none of its fields.
 */
public final class Building {
	public static Schema getSchema() {
		return RuntimeSchema.getSchema(Building.class);
	}
}
