/*
 * Loads guild common configuration rows keyed by id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.GuildCommonConfig;
import com.branelia.kingdoms.util.CsvParser;

public final class GuildCommonConfigCache extends CsvCache {

	@Override
	public Object toKey(Object param) {
		return ((GuildCommonConfig)param).getId();
	}

	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		final GuildCommonConfig commonConfig = new GuildCommonConfig();
		// Only the first column is read, and any further columns are ignored.
		commonConfig.setId(Integer.valueOf(CsvParser.nextString(sb)));
		return commonConfig;
	}
	@Override
	public String getFileName() {
		return "guild_common_config.csv";
	}


}
