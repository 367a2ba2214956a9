/*
 * Supplies only a protostuff runtime schema for a batch item, built by reflection from the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Item of a Batch; the client reads none of its fields.
 */
public final class Item {
	public static Schema<Item> getSchema() {
		return RuntimeSchema.getSchema(Item.class);
	}
}
