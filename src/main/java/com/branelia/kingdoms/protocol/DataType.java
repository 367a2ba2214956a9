/*
 * Maps user data kinds to wire numbers. valueOf(int) overloads the built-in valueOf(String) and
 * scans the constants in order, so 1 yields STATIC_USER_DATA_TYPE_TRAY and any other number yields
 * null.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Kinds of user data the server keeps for the player.
 */
public enum DataType implements EnumLite {
	STATIC_USER_DATA_TYPE_TRAY(1);

	public final int number;

	private DataType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}

	/** Null for a number without a constant. */
	public static DataType valueOf(int number) {
		for (DataType e : values())
			if (e.number == number)
				return e;
		return null;
	}
}
