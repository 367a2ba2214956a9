/*
 * Wraps an Army so that entries compare and hash by that army alone.
 */
package com.branelia.kingdoms.cache2;

/** One of the player's fiefs (the army that holds it). */
public class ArmyEntry {
	private Army army;

	public ArmyEntry() {
	}

	public final Army getArmy() {
		return army;
	}

	public ArmyEntry(Army army) {
		this.army = army;
	}

	@Override
	public boolean equals(Object o) {
		// Throws when the other entry's army is null. hashCode throws when this entry's army is
		// null.
		return o instanceof ArmyEntry && ((ArmyEntry) o).army.equals(army);
	}

	@Override
	public int hashCode() {
		return army.hashCode();
	}
}
