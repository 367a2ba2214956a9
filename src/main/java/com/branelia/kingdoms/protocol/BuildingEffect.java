/*
 * Pairs a city effect type number with its value; getTypeId boxes the int, so it is never null.
 */
package com.branelia.kingdoms.protocol;

/**
 * A city effect: its BuildingEffectType number and value.
 */
public final class BuildingEffect {
	private int typeId;
	private int value;

	public final Integer getTypeId() {
		return typeId;
	}

	public final int getValue() {
		return value;
	}
}
