package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.util.CsvParser;

/** Missions: id, label (loaded; nothing reads them). */
public final class MissionConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((Task) row).getTypeId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Task task = new Task();
		task.setTypeId(CsvParser.nextInt(sb));
		task.setLabel(CsvParser.nextString(sb));
		return task;
	}

	public String getFileName() {
		return "mission_config.csv";
	}
}
