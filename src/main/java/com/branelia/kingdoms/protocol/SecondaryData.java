/*
 * Groups an account's ResourceSet and StatInfo, either of which may be null. hasResources and
 * hasStats test for that, so callers can avoid reading a missing part.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Resources and stats of an account.
 */
public final class SecondaryData {
	private ResourceSet resources;
	private StatInfo stats;

	public static Schema<SecondaryData> getSchema() {
		return RuntimeSchema.getSchema(SecondaryData.class);
	}

	public final ResourceSet getResources() {
		return resources;
	}

	public final boolean hasResources() {
		return resources != null;
	}

	public final StatInfo getStats() {
		return stats;
	}

	public final boolean hasStats() {
		return stats != null;
	}
}
