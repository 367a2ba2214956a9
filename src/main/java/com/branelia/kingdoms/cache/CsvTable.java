/*
 * Gives subclasses default keys. parseLine defers to parseRow, and the primary and secondary keys
 * default to the min and max levels. toKey joins the two keys as "primary:secondary" (5 and 2 give
 * "5:2"), and getRow rebuilds that same string to look a row up.
 */
package com.branelia.kingdoms.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A table whose rows are keyed by two numbers: a primary key and a secondary key (parseRow,
 * getPrimaryKey, getSecondaryKey), or a level range (parseLine, getMinLevel, getMaxLevel).
 */
public abstract class CsvTable extends CsvCache {

	public Object parseLine(String line) {
		return parseRow(line);
	}

	public Object parseRow(String line) {
		return null;
	}

	public long getPrimaryKey(Object row) {
		return getMinLevel(row);
	}

	public long getSecondaryKey(Object row) {
		return getMaxLevel(row);
	}

	public long getMinLevel(Object row) {
		return 0;
	}

	public long getMaxLevel(Object row) {
		return 0;
	}

	public Object toKey(Object row) {
		return getPrimaryKey(row) + ":" + getSecondaryKey(row);
	}

	/** The rows under one primary key, ordered by secondary key. */
	public List getList(long key) {
		TreeMap rows = new TreeMap();
		for (Object row : records.values()) {
			if (getPrimaryKey(row) == key) {
				// A second row with the same secondary key replaces the first; the TreeMap returns
				// the rows in ascending secondary order.
				rows.put(getSecondaryKey(row), row);
			}
		}
		return new ArrayList(rows.values());
	}

	/** null when absent. */
	public Object getRow(long key, long subKey) {
		return records.get(key + ":" + subKey);
	}

	/** A row whose level range holds the level, or null. */
	public Object find(long level) {
		for (Object row : records.values()) {
			// Both bounds are inclusive and the first matching row wins. Without overrides both
			// levels are 0, so only level 0 matches.
			if (getMinLevel(row) <= level && level <= getMaxLevel(row)) {
				return row;
			}
		}
		return null;
	}
}
