/*
 * Reads one CSV row of two integers, a holy id and then a troop id. There are no setters, so parse
 * is the only way to fill the pair.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public final class HolyTroop {
	private int holyId;
	private int troopId;

	public final int getHolyId() {
		return holyId;
	}

	public final int getTroopId() {
		return troopId;
	}

	public static HolyTroop parse(String line) {
		StringBuilder sb = new StringBuilder(line);
		HolyTroop t = new HolyTroop();
		t.holyId = CsvParser.nextInt(sb);
		t.troopId = CsvParser.nextInt(sb);
		return t;
	}
}
