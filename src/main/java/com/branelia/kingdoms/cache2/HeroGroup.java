/*
 * Holds the BattleHero a battle side fights with; there is no setter here.
 */
package com.branelia.kingdoms.cache2;

/** The hero (copy defender) a battle side fights with. */
public class HeroGroup {
	private BattleHero hero;

	public HeroGroup() {
	}

	public final BattleHero getHero() {
		return hero;
	}
}
