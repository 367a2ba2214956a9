/*
 * Parses one CSV row into an army record. Every field is read with CsvParser from one shared
 * StringBuilder in fixed order; level is stored here and the rest go to the TroopInfo setters.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public final class ArmyData extends TroopInfo {
	private int level;

	public final int getLevel() {
		return level;
	}

	/** A holy_fief row: id, type, level, name, description, capacity. */
	public static ArmyData parse(String line) {
		// All reads share this builder, so their order must match the column order of the row.
		StringBuilder sb = new StringBuilder(line);
		ArmyData a = new ArmyData();
		a.setId(CsvParser.nextInt(sb));
		a.setType(CsvParser.nextInt(sb));
		a.level = CsvParser.nextInt(sb);
		a.setName(CsvParser.nextString(sb));
		a.setDescription(CsvParser.nextString(sb));
		a.setCapacity(CsvParser.nextInt(sb));
		return a;
	}
}
