/*
 * Holds one scale-table row: id, level range, name, description, capacity and type, with plain
 * getters and setters. fromCsv is the parse path, and because CsvParser reads columns in turn from
 * one builder, the reads must follow column order.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public class TroopInfo {
	private int id;
	private int minLevel;
	private int maxLevel;
	private String name;
	private String description;
	private int capacity;
	private int type;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getMinLevel() {
		return minLevel;
	}

	public final void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	public final int getMaxLevel() {
		return maxLevel;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/** A manor_scale row: id, minLevel, maxLevel, name, description, capacity, type. */
	public static TroopInfo fromCsv(String line) {
		// The same builder goes to every read, which is how successive calls take successive
		// columns; reordering these lines would put columns into the wrong fields.
		StringBuilder sb = new StringBuilder(line);
		TroopInfo t = new TroopInfo();
		t.id = CsvParser.nextInt(sb);
		t.minLevel = CsvParser.nextInt(sb);
		// Read as given, so nothing checks that minLevel is at most maxLevel.
		t.maxLevel = CsvParser.nextInt(sb);
		t.name = CsvParser.nextString(sb);
		t.description = CsvParser.nextString(sb);
		t.capacity = CsvParser.nextInt(sb);
		t.type = CsvParser.nextInt(sb);
		return t;
	}
}
