/*
 * Supplies only a protostuff runtime schema for a list item, built by reflection from the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Item of ItemListMessage; the client reads none of its fields.
 */
public final class ListItem {
	public static Schema<ListItem> getSchema() {
		return RuntimeSchema.getSchema(ListItem.class);
	}
}
