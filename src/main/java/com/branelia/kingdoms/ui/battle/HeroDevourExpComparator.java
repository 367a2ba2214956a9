/*
 * Comparator the devour picker uses to sort heroes. Both arguments are cast straight to Hero, so a
 * list holding anything else throws ClassCastException.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.utils.HeroScoreUtil;

import java.util.Comparator;

final class HeroDevourExpComparator implements Comparator {
	final HeroDevourChoosePage owner;

	HeroDevourExpComparator(HeroDevourChoosePage owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		// Example: a at 50 exp and b at 80 give 80 - 50 = 30, a positive result, so b sorts before
		// a.
		Hero a = (Hero) o1;
		Hero b = (Hero) o2;
		// Orders heroes by devour experience, largest first, so the richest feeders lead.
		return HeroScoreUtil.getDevourExp(b) - HeroScoreUtil.getDevourExp(a);
	}
}
