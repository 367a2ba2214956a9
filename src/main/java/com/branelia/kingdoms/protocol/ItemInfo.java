/*
 * Supplies only a protostuff runtime schema for a city detail item, built by reflection from the
 * class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Item of a CityDetail; the client reads none of its fields.
 */
public final class ItemInfo {
	public static Schema<ItemInfo> getSchema() {
		return RuntimeSchema.getSchema(ItemInfo.class);
	}
}
