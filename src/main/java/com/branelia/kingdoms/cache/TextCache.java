/*
 * Parses text rows into Info keyed by id. getInfoByType reads the records map with that id, and
 * getInfoByIndex first turns a position into a key through the inherited keys array.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.util.CsvParser;

/** Info texts: id (the type), name, text, code. */
public final class TextCache extends CsvCache {

	public Object toKey(Object row) {
		return ((Info) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Info info = new Info();
		info.setId(CsvParser.nextInt(sb));
		info.setName(CsvParser.nextString(sb));
		info.setText(CsvParser.nextString(sb));
		info.setCode(CsvParser.nextInt(sb));
		return info;
	}

	public String getFileName() {
		return "text.csv";
	}

	/** null when absent. */
	public final Info getInfoByType(int type) {
		return (Info) records.get(type);
	}

	/** The index-th row in id order, or null. */
	public final Info getInfoByIndex(int index) {
		Object[] keys = keys();
		// An out-of-range index, negative or past the end, gives null rather than throwing: with 3
		// rows, index 3 returns null.
		return index < 0 || index >= keys.length ? null : (Info) records.get(keys[index]);
	}
}
