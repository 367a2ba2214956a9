/*
 * Supplies only a protostuff runtime schema for this header type, built by reflection from the
 * class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Header of the list messages; the client reads none of its fields.
 */
public final class Coordinate {
	public static Schema<Coordinate> getSchema() {
		return RuntimeSchema.getSchema(Coordinate.class);
	}
}
