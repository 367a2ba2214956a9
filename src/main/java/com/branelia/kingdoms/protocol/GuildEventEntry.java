/*
 * Supplies only a protostuff runtime schema for a guild event entry, which protostuff builds by
 * reflection.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Entry of GuildEventMessage; the client reads none of its fields.
 */
public final class GuildEventEntry {
	public static Schema<GuildEventEntry> getSchema() {
		return RuntimeSchema.getSchema(GuildEventEntry.class);
	}
}
