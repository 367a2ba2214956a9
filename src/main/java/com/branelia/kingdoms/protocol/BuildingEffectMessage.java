/*
 * Holds one building status as decoded. type, value and startTime come back boxed, while baseValue
 * comes back as a plain int.
 */
package com.branelia.kingdoms.protocol;

/**
 * A building status: its StatusKind number, rate per hour, base value and start time (seconds).
 */
public final class BuildingEffectMessage {
	private int type;
	private int value;
	private int baseValue;
	private int startTime;

	public final Integer getType() {
		return type;
	}

	public final Integer getValue() {
		return value;
	}

	public final int getBaseValue() {
		return baseValue;
	}

	public final Integer getStartTime() {
		return startTime;
	}
}
