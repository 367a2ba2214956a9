/*
 * Keeps each resource row as two ints keyed by the first. getWeight returns the second value: a
 * row "5,3" gives getWeight(5) = 3, and an unknown id gives 1.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.util.CsvParser;

/** Storage weight per resource: resourceId, weight. */
public final class ResourceConfigCache extends CsvCache {

	public Object toKey(Object row) {
		// The key is the autoboxed int from position 0, which matches the int passed to records in
		// getWeight.
		return ((int[]) row)[0];
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		return new int[] { CsvParser.nextInt(sb), CsvParser.nextInt(sb) };
	}

	public String getFileName() {
		return "resource_config.csv";
	}

	/** 1 for a resource without a row. */
	public final int getWeight(int id) {
		return records.containsKey(id) ? ((int[]) records.get(id))[1] : 1;
	}
}
