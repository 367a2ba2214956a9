/*
 * Adds a read-only user id to BattleHero; nothing here sets it.
 */
package com.branelia.kingdoms.cache2;

/** A hero as a battle shows it, with the user it belongs to. */
public class ReportHero extends BattleHero {
	private int userId;

	public ReportHero() {
	}

	public final int getUserId() {
		return userId;
	}
}
