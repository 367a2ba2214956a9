/*
 * Supplies only a protostuff runtime schema for a guild log entry, built by reflection from the
 * class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Entry of GuildLogMessage; the client reads none of its fields.
 */
public final class GuildLogEntry {
	public static Schema<GuildLogEntry> getSchema() {
		return RuntimeSchema.getSchema(GuildLogEntry.class);
	}
}
