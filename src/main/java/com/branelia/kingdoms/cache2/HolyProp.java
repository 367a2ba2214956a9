/*
 * Reads one CSV row into an id and then a name, in that column order, by passing the same
 * StringBuilder to each CsvParser read; the fields can only be read afterwards.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public final class HolyProp {
	private int id;
	private String name;

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public static HolyProp parse(String line) {
		StringBuilder sb = new StringBuilder(line);
		HolyProp p = new HolyProp();
		p.id = CsvParser.nextInt(sb);
		p.name = CsvParser.nextString(sb);
		return p;
	}
}
