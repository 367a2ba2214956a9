/*
 * Supplies only a protostuff runtime schema for a record's detail part, built by reflection from
 * the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Detail part of a Record; the client reads none of its fields.
 */
public final class Detail {
	public static Schema<Detail> getSchema() {
		return RuntimeSchema.getSchema(Detail.class);
	}
}
