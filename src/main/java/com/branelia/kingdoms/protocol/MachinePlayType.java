/*
 * Numbers the three machines 1 to 3 for the wire; Entry stores one of these constants as its play
 * type.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * The lucky machines a player can play.
 */
public enum MachinePlayType implements EnumLite {
	MACHINE_PLAY_TYPE_JUNIOR(1), MACHINE_PLAY_TYPE_MIDDLE(2), MACHINE_PLAY_TYPE_SENIOR(3);

	public final int number;

	private MachinePlayType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
