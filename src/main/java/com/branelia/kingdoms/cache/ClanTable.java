/*
 * Wraps a map from guild id to Clan; get boxes the id and returns null when there is no entry.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Clan;

import java.util.HashMap;
import java.util.Map;

/** Guilds by guild id (a Clan's id); nothing in the client fills it yet. */
public final class ClanTable {

	private final Map<Integer, Clan> guilds = new HashMap<Integer, Clan>();

	/** null for a guild not seen. */
	public final Clan get(int guildId) {
		return guilds.get(guildId);
	}
}
