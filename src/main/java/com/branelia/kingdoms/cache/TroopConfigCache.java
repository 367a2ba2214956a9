/*
 * Parses troop rows into TroopType, id first and then name, and keys each by id for the inherited
 * lookups.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.TroopType;
import com.branelia.kingdoms.util.CsvParser;

/** Troop types by tier: id, name. */
public final class TroopConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((TroopType) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		TroopType t = new TroopType();
		t.setId(CsvParser.nextInt(sb));
		t.setName(CsvParser.nextString(sb));
		return t;
	}

	public String getFileName() {
		return "troop_config.csv";
	}
}
