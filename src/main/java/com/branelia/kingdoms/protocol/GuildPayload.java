/*
 * Supplies only a protostuff runtime schema for this nested guild payload, built by reflection
 * from the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Nested in GuildPayloadMessage; the client reads none of its fields.
 */
public final class GuildPayload {
	public static Schema<GuildPayload> getSchema() {
		return RuntimeSchema.getSchema(GuildPayload.class);
	}
}
