/*
 * Keeps tips as string pairs keyed by their integer id. nextKey picks a random key, which getTip
 * turns into text.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.util.CsvParser;

import java.util.Random;

/** The loading-screen tips: id, text. */
public final class TipConfigCache extends CsvCache {

	private final Random random = new Random();

	public Object toKey(Object row) {
		// Integer.valueOf throws NumberFormatException if the trimmed id column is not a number.
		return Integer.valueOf(((String[]) row)[0]);
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		// After the id is consumed, the rest of the builder, commas included, becomes the tip
		// text.
		return new String[] { CsvParser.nextString(sb).trim(), sb.toString() };
	}

	public String getFileName() {
		return "tip_config.csv";
	}

	/** A tip id picked at random. */
	public final Object nextKey() {
		Object[] keys = keys();
		// Random.nextInt throws IllegalArgumentException when there are no keys.
		return keys[random.nextInt(keys.length)];
	}

	public final String getTip(Object key) throws GameException {
		return ((String[]) get(key))[1];
	}
}
