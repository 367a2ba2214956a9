/*
 * Holds static references to the last snapshot and battle passed in, and fetches users for a list
 * of ids through ServerApi. It also copies armies into GameState.armyCache by army id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.List;

/** Server data ServerApi keeps: the last snapshot, the last battle fetched, config objects by id; armies go to GameState. */
public final class DataCache {

	public static final DataCache configStore = new DataCache();
	public static PlayerSnapshot snapshot;
	public static Object lastBattle;
	public static Object lastBattleDetail;

	/** The config objects of these ids, from the server. */
	public final List load(List ids) throws GameException {
		return ServerApi.connect().fetchPlayersUnlessEmpty(ids);
	}

	/** The config (User) with this id in the list, or null. */
	public static User findById(long id, List list) {
		// The long id is narrowed to int before GameConfig.findUser compares it.
		return GameConfig.findUser((int) id, list);
	}

	public static void storeSnapshot(PlayerSnapshot data) {
		snapshot = data;
	}

	public static void storeBattle(Object battle, Object detail) {
		lastBattle = battle;
		lastBattleDetail = detail;
	}

	public static void cacheArmies(List list) {
		for (Object o : list) {
			// An army whose id is already cached replaces the earlier entry.
			GameState.armyCache.put(((Army) o).getArmyId(), (Army) o);
		}
	}
}
