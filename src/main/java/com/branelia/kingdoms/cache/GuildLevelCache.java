/*
 * Turns each guild level row into a GuildLevelConfig and gives its minimum and maximum member
 * counts as the row's range. The inherited find then picks the row for a member count.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.GuildLevelConfig;
import com.branelia.kingdoms.util.CsvParser;

/** Guild limits by member count: minMembers, maxMembers, maxInvite. */
public final class GuildLevelCache extends CsvTable {

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		GuildLevelConfig c = new GuildLevelConfig();
		// All three values come from the front of one builder, so the setter order must match the
		// file's column order.
		c.setMinMembers(CsvParser.nextInt(sb));
		c.setMaxMembers(CsvParser.nextInt(sb));
		c.setMaxInvite(CsvParser.nextInt(sb));
		return c;
	}

	public String getFileName() {
		return "guild_level.csv";
	}

	public long getMinLevel(Object row) {
		return ((GuildLevelConfig) row).getMinMembers();
	}

	public long getMaxLevel(Object row) {
		return ((GuildLevelConfig) row).getMaxMembers();
	}

	/** null when no row holds the count. */
	public final GuildLevelConfig getByMemberCount(int count) {
		return (GuildLevelConfig) find(count);
	}
}
