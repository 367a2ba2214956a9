/*
 * Parses id and name into Info rows keyed by id. search looks one row up, and getAll copies every
 * row into a new list in keys() order.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;

/** The regions (provinces) 1..32: id, name. */
public final class CountryConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((Info) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Info info = new Info();
		info.setId(CsvParser.nextInt(sb));
		info.setName(CsvParser.nextString(sb));
		return info;
	}

	public String getFileName() {
		return "country_config.csv";
	}

	/** null when absent. */
	public final Info search(int id) {
		return (Info) records.get(id);
	}

	public final ArrayList getAll() {
		// Each call builds a new list, so callers may change it without touching the cache.
		ArrayList list = new ArrayList();
		for (Object key : keys()) {
			list.add(records.get(key));
		}
		return list;
	}
}
