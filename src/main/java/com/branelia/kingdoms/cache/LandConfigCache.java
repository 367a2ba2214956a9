/*
 * Stores each land row as three ints: minimum amount, maximum amount and city type. The first two
 * form the range the inherited find matches against.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.util.CsvParser;

/** City types by amount: minAmount, maxAmount, type. */
public final class LandConfigCache extends CsvTable {

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		// Array positions 0, 1 and 2 follow column order, and getMinLevel, getMaxLevel and
		// getCityType read those fixed positions.
		return new int[] { CsvParser.nextInt(sb), CsvParser.nextInt(sb), CsvParser.nextInt(sb) };
	}

	public String getFileName() {
		return "land_config.csv";
	}

	public long getMinLevel(Object row) {
		return ((int[]) row)[0];
	}

	public long getMaxLevel(Object row) {
		return ((int[]) row)[1];
	}

	/** 0 when no range holds the amount. */
	public final int getCityType(int amount) {
		int[] row = (int[]) find(amount);
		return row == null ? 0 : row[2];
	}
}
