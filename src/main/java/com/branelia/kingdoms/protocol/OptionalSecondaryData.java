/*
 * Wraps a SecondaryData that may be absent. Callers check hasData first, because getData returns
 * null when no state was decoded.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * The optional state part of a AccountInfo.
 */
public final class OptionalSecondaryData {
	private SecondaryData data;

	public static Schema<OptionalSecondaryData> getSchema() {
		return RuntimeSchema.getSchema(OptionalSecondaryData.class);
	}

	public final SecondaryData getData() {
		return data;
	}

	public final boolean hasData() {
		return data != null;
	}
}
