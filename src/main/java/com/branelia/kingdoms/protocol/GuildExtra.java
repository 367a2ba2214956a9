/*
 * Supplies only a protostuff runtime schema for this nested guild type, built by reflection from
 * the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Nested in GuildDetailMessage; the client reads none of its fields.
 */
public final class GuildExtra {
	public static Schema<GuildExtra> getSchema() {
		return RuntimeSchema.getSchema(GuildExtra.class);
	}
}
