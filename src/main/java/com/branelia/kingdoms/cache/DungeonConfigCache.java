/*
 * Parses each line with model.BattleInfo.parse and keys the rows by their prop's id. getBattles
 * copies them into a new list in keys() order.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.BattleInfo;

import java.util.ArrayList;
import java.util.List;

/** The dungeon's battles (model.BattleInfo), by id. */
public final class DungeonConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((BattleInfo) row).getProp().getId();
	}

	public Object parseLine(String line) {
		return BattleInfo.parse(line);
	}

	public String getFileName() {
		return "dungeon_config.csv";
	}

	/** The battles in id order. */
	public final List getBattles() {
		List battles = new ArrayList();
		for (Object id : keys())
			battles.add(records.get(id));
		return battles;
	}
}
