/*
 * Parses level and cost into EnhanceLevel rows keyed by level; size reports how many rows were
 * loaded.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.EnhanceLevel;
import com.branelia.kingdoms.util.CsvParser;

/** Enhance levels 1..n: level, cost. */
public final class EquipmentEnhanceCache extends CsvCache {

	public Object toKey(Object row) {
		return ((EnhanceLevel) row).getLevel();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		EnhanceLevel level = new EnhanceLevel();
		level.setLevel(CsvParser.nextInt(sb));
		level.setCost(CsvParser.nextInt(sb));
		return level;
	}

	public String getFileName() {
		return "equipment_enhance.csv";
	}

	public final int size() {
		return records.size();
	}
}
