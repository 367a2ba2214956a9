/*
 * Parses VIP rows into UserInfo holding level and charge, keyed by level, so getByLevel reads one
 * straight from the records map.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.UserInfo;
import com.branelia.kingdoms.util.CsvParser;

/** VIP levels: level, charge (the total recharge, in fen, that reaches it). */
public final class VipConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((UserInfo) row).getLevel();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		UserInfo info = new UserInfo();
		// Level is read first and charge second, matching the file's column order.
		info.setLevel(CsvParser.nextInt(sb));
		info.setCharge(CsvParser.nextInt(sb));
		return info;
	}

	public String getFileName() {
		return "vip_config.csv";
	}

	/** null when absent. */
	public final UserInfo getByLevel(int level) {
		return (UserInfo) records.get(level);
	}
}
