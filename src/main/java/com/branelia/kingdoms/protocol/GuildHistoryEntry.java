/*
 * Supplies only a protostuff runtime schema for a guild history entry, which protostuff builds by
 * reflection.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Entry of GuildHistoryMessage; the client reads none of its fields.
 */
public final class GuildHistoryEntry {
	public static Schema<GuildHistoryEntry> getSchema() {
		return RuntimeSchema.getSchema(GuildHistoryEntry.class);
	}
}
