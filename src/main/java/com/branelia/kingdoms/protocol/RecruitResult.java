/*
 * Holds the hero a recruit produced and its cost; an unset hero is null and an unset cost reads as
 * 0.
 */
package com.branelia.kingdoms.protocol;

import com.branelia.kingdoms.cache2.Hero;

/**
 * Reply to a recruit (ServerApi.recruitGeneral): the new hero and what it cost.
 */
public final class RecruitResult {
	private Hero hero;
	private int cost;

	public final Hero getHero() {
		return hero;
	}

	public final int getCost() {
		return cost;
	}
}
