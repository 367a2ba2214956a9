package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Record;

import java.util.HashMap;
import java.util.Map;

/** Guilds by guild id (a Record's count); nothing in the client fills it yet. */
public final class RecordTable {

	private final Map<Integer, Record> guilds = new HashMap<Integer, Record>();

	/** null for a guild not seen. */
	public final Record get(int guildId) {
		return guilds.get(guildId);
	}
}
