/*
 * Wraps a PrimaryData that may be absent. Callers check hasData first, because getData returns
 * null when no data was decoded.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * The optional info part of a AccountInfo.
 */
public final class OptionalPrimaryData {
	private PrimaryData data;

	public static Schema<OptionalPrimaryData> getSchema() {
		return RuntimeSchema.getSchema(OptionalPrimaryData.class);
	}

	public final PrimaryData getData() {
		return data;
	}

	public final boolean hasData() {
		return data != null;
	}
}
