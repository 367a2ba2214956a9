package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Nested in SummaryTimerMessage; the client reads none of its fields.
 */
public final class Timer {
	public static Schema<Timer> getSchema() {
		return RuntimeSchema.getSchema(Timer.class);
	}
}
