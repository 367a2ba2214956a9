package com.branelia.kingdoms.cache2;

/** A quest of the player. */
public class Quest {
	private Info questInfo;

	public Quest() {
	}

	public final Info getQuestInfo() {
		return questInfo;
	}
}
