/*
 * Orders heroes for the evolve list: heroes that pass HeroEvolveSelectWindow.canEvolve come first,
 * then those with a higher star, then those with a higher level within a star.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.Hero;

import java.util.Comparator;

final class HeroEvolveOrderComparator implements Comparator {
	final HeroEvolveSelectWindow owner;

	HeroEvolveOrderComparator(HeroEvolveSelectWindow owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		Hero a = (Hero) o1;
		Hero b = (Hero) o2;
		// When both or neither can evolve, the order falls through to star and then level, each
		// taken as b minus a for descending order.
		return HeroEvolveSelectWindow.canEvolve(a)
				&& !HeroEvolveSelectWindow.canEvolve(b) ? -1
				: (!HeroEvolveSelectWindow.canEvolve(a) && HeroEvolveSelectWindow.canEvolve(b) ? 1
						: a.getStar() == b.getStar() ? b
								.getLevel() - a.getLevel() : b.getStar()
								- a.getStar());
	}
}
