/*
 * Orders hero entries ascending by the item id of their drop, so ids 7 and 3 give 4 and 3 sorts
 * first; TroopDeployPage sorts boss entries with it.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.model.HeroEntry;

import java.util.Comparator;

final class HeroEntryComparator implements Comparator {
	final TroopDeployPage page;

	HeroEntryComparator(TroopDeployPage page) {
		super();
		this.page = page;
	}

	public int compare(Object lhs, Object rhs) {
		HeroEntry hero1 = (HeroEntry) lhs;
		HeroEntry hero2 = (HeroEntry) rhs;
		return hero1.getDrop().getItemId() - hero2.getDrop().getItemId();
	}

}
