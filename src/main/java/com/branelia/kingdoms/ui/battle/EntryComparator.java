package com.branelia.kingdoms.ui.battle;

import java.util.Comparator;

final class EntryComparator implements Comparator {
	final BattleInfoDialog dialog;

	EntryComparator(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final int compare(Object obj1_, Object obj2_) {
		com.branelia.kingdoms.cache2.User he1 = (com.branelia.kingdoms.cache2.User) obj1_;
		com.branelia.kingdoms.cache2.User he2 = (com.branelia.kingdoms.cache2.User) obj2_;
		// Sorts ascending by level. Both arguments must be HeroEntry or the cast throws.
		return he1.getLevel() - he2.getLevel();
	}
}
