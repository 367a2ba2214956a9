/*
 * Supplies only a protostuff runtime schema for an optional list item, which protostuff builds by
 * reflection from the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Item of OptionalItemListMessage; the client reads none of its fields.
 */
public final class OptionalListItem {
	public static Schema<OptionalListItem> getSchema() {
		return RuntimeSchema.getSchema(OptionalListItem.class);
	}
}
