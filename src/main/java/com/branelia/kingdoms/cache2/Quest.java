/*
 * Wraps one quest's Info and makes quests equal, with the same hash, when their Info ids match.
 */
package com.branelia.kingdoms.cache2;

/** A quest of the player. */
public class Quest {
	private Info questInfo;

	public Quest() {
	}

	public final Info getQuestInfo() {
		return questInfo;
	}

	/** The same quest, by its id: a newer snapshot replaces it in GameState.quests. */
	public boolean equals(Object o) {
		// Both questInfo values must be non-null or this throws NullPointerException, as hashCode
		// does. Null or any other class gives false through instanceof.
		return o instanceof Quest && ((Quest) o).questInfo.getId() == questInfo.getId();
	}

	public int hashCode() {
		return questInfo.getId();
	}
}
