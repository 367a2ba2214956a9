/*
 * Supplies only a protostuff runtime schema for a city detail log, built by reflection from the
 * class.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Log of a CityDetail; the client reads none of its fields.
 */
public final class LogEntry {
	public static Schema<LogEntry> getSchema() {
		return RuntimeSchema.getSchema(LogEntry.class);
	}
}
