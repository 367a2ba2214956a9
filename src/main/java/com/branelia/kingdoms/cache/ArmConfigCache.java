/*
 * Reads rows of two integers, building id then item id, into PopStats and keys them as
 * "building:item" through CsvTable. Lookups by building use getList, and lookups by item scan
 * every row.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.PopStats;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The arms (troop items) a building unlocks: buildingId, itemId (PopStats: buildingId, bonusValue). */
public final class ArmConfigCache extends CsvTable {

	public Object parseRow(String line) {
		StringBuilder sb = new StringBuilder(line);
		PopStats row = new PopStats();
		row.setBuildingId(CsvParser.nextInt(sb));
		row.setBonusValue(CsvParser.nextInt(sb));
		return row;
	}

	public String getFileName() {
		return "arm_config.csv";
	}

	public long getPrimaryKey(Object row) {
		return ((PopStats) row).getBuildingId();
	}

	public long getSecondaryKey(Object row) {
		return ((PopStats) row).getBonusValue();
	}

	/** The first arm a building unlocks, or null. */
	public final PopStats search(int buildingId) {
		List list = getList(buildingId);
		// getList orders a building's rows by item id, so the first row has the lowest item id.
		return list.isEmpty() ? null : (PopStats) list.get(0);
	}

	/** The rows of the buildings that unlock an arm. */
	public final List searchByItem(int itemId) {
		List list = new ArrayList();
		for (Object row : records.values()) {
			if (((PopStats) row).getBonusValue() == itemId) {
				list.add(row);
			}
		}
		return list;
	}

	/** Every arm item id, ascending. */
	public final List getAll() {
		// The TreeSet drops repeated item ids and sorts them: rows with items 7, 3 and 7 give [3,
		// 7].
		TreeSet ids = new TreeSet();
		for (Object row : records.values()) {
			ids.add(((PopStats) row).getBonusValue());
		}
		return new ArrayList(ids);
	}
}
