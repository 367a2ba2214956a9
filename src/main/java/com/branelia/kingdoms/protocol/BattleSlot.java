/*
 * Identifies one battle slot by its entry key and its position.
 */
package com.branelia.kingdoms.protocol;

/**
 * A troop slot of a battle: key of its entry in the battle and its position number.
 */
public final class BattleSlot {
	/**
	 * key is public and writable, while number can only be read from outside.
	 */
	public int key;
	private int number;

	public BattleSlot() {
	}

	public BattleSlot(int key, int number) {
		this.key = key;
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
