/*
 * Holds only a city id for a tray message body. getSchema gives protostuff its runtime schema, and
 * an unset id reads as 0.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Body of a TrayMessage: the city it concerns.
 */
public final class MessageContent {
	private int cityId;

	public static Schema<MessageContent> getSchema() {
		return RuntimeSchema.getSchema(MessageContent.class);
	}

	public final int getCityId() {
		return cityId;
	}
}
