/*
 * Supplies only a protostuff runtime schema for this nested guild state, built by reflection from
 * the class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Nested in GuildStateMessage; the client reads none of its fields.
 */
public final class GuildState {
	public static Schema<GuildState> getSchema() {
		return RuntimeSchema.getSchema(GuildState.class);
	}
}
