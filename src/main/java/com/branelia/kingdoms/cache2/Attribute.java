/*
 * Maps attribute ids to display names through a fixed table.
 */
package com.branelia.kingdoms.cache2;

/** Display names of the troop attributes, by attribute id. */
public final class Attribute {
	private static final String[] NAMES = { "", "生命", "法术防御", "射程", "法术攻击", "近战攻击", "近战防御",
			"穿刺攻击", "穿刺防御", "出征粮耗", "暴击", "", "", "", "", "免暴", "", "", "", "驻守粮耗" };

	private Attribute() {
	}

	/** "" for an unknown id. */
	public static String getName(int id) {
		// The table has 20 slots, so valid ids run from 1 to 19. Id 0 is rejected by the guard,
		// and some ids inside that range still hold empty names.
		return id > 0 && id < NAMES.length ? NAMES[id] : "";
	}
}
