/*
 * Orders Users by level using a plain subtraction.
 */
package com.branelia.kingdoms.ui.battle;

import java.util.Comparator;

final class ArmyLevelComparator implements Comparator {
	final BattleInfoDialog dialog;

	ArmyLevelComparator(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		// Levels 3 and 5 give -2, so the level-3 user comes first.
		com.branelia.kingdoms.cache2.User a = (com.branelia.kingdoms.cache2.User) o1;
		com.branelia.kingdoms.cache2.User b = (com.branelia.kingdoms.cache2.User) o2;
		// Sorts ascending by level. Both arguments must be Users or the cast throws.
		return a.getLevel() - b.getLevel();
	}
}
