/*
 * Supplies only a protostuff runtime schema, returned as a raw Schema without a type parameter.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Entry of HeaderEntriesMessage; the client reads none of its fields.
 */
public final class Resource {
	public static Schema getSchema() {
		return RuntimeSchema.getSchema(Resource.class);
	}
}
