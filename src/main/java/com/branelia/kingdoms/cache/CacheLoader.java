/*
 * Calls load on three GameConfig tables in order. A GameException stops the sequence and leaves
 * the later tables unloaded; loadAll does the same.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.exception.GameException;

/** Loads, after login, the tables LoadConfigTask only constructs. */
public final class CacheLoader {

	public static void loadLocal() throws GameException {
		GameConfig.buildingConfig.load();
		GameConfig.battleConfig.load();
		GameConfig.questConfig.load();
	}

	public static void loadAll() throws GameException {
		loadLocal();
	}
}
