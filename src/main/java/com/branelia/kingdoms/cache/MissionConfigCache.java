/*
 * Parses mission rows into User objects, with the numeric id in userId and the text in label, and
 * keys each row by that userId.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.util.CsvParser;

/** Missions: id, label (loaded; nothing reads them). */
public final class MissionConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((User) row).getUserId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		User task = new User();
		// The id column is read first, then the label.
		task.setUserId(CsvParser.nextInt(sb));
		task.setLabel(CsvParser.nextString(sb));
		return task;
	}

	public String getFileName() {
		return "mission_config.csv";
	}
}
