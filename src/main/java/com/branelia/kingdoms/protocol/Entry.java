/*
 * Describes one lucky-machine outcome with a user id, a reward string and the machine type;
 * getSchema lets protostuff decode it by reflection.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * A lucky-machine result: the lucky player's user id, the reward text and the machine played.
 */
public final class Entry {
	private int userId;
	private String reward;
	private MachinePlayType playType;

	public static Schema<Entry> getSchema() {
		return RuntimeSchema.getSchema(Entry.class);
	}

	public final Integer getUserId() {
		return userId;
	}

	public final String getReward() {
		return reward;
	}

	/**
	 * Stored as the enum constant itself, so an unset play type returns null rather than a default
	 * machine.
	 */
	public final MachinePlayType getPlayType() {
		return playType;
	}
}
