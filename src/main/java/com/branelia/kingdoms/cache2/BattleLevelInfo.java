package com.branelia.kingdoms.cache2;

/** A hero as a battle shows it, with the user it belongs to. */
public class BattleLevelInfo extends BattleHero {
	private int userId;

	public BattleLevelInfo() {
	}

	public final int getUserId() {
		return userId;
	}
}
