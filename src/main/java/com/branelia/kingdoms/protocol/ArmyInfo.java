/*
 * Holds an army's id and its remaining seconds for protostuff decoding, and getSchema returns the
 * runtime schema built by reflection over these two fields.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * An army on the march: its id and the seconds left (ArmyMessage.movement, ArmyList).
 */
public final class ArmyInfo {
	private long id;
	private long remaining;

	public static Schema<ArmyInfo> getSchema() {
		return RuntimeSchema.getSchema(ArmyInfo.class);
	}

	public final long getId() {
		return id;
	}

	public final long getRemaining() {
		return remaining;
	}
}
