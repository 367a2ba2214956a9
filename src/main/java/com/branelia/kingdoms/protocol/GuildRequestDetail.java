/*
 * Supplies only a protostuff runtime schema for a nested guild request detail, which protostuff
 * builds by reflection.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Nested in GuildRequestMessage; the client reads none of its fields.
 */
public final class GuildRequestDetail {
	public static Schema<GuildRequestDetail> getSchema() {
		return RuntimeSchema.getSchema(GuildRequestDetail.class);
	}
}
