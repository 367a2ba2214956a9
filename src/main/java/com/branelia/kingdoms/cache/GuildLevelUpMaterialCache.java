/*
 * Loads rows giving the material count needed for a range of guild levels, and reports each row's
 * lower and upper level through getMinLevel and getMaxLevel.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.GuildLevelUpMaterial;
import com.branelia.kingdoms.util.CsvParser;

public final class GuildLevelUpMaterialCache extends CsvTable {

	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		GuildLevelUpMaterial levelUpMaterial = new GuildLevelUpMaterial();
		// The columns are minimum level, maximum level and material count, in that order.
		levelUpMaterial.setMinLevel(Integer.valueOf(CsvParser.nextString(sb)));
		levelUpMaterial.setMaxLevel(Integer.valueOf(CsvParser.nextString(sb)));
		levelUpMaterial.setMaterialCount(Integer.valueOf(CsvParser.nextString(sb)));
		return levelUpMaterial;
	}

	@Override
	public String getFileName() {
		return "guild_level_up_material.csv";
	}

	@Override
	public long getMinLevel(Object value) {
		return ((GuildLevelUpMaterial)value).getMinLevel();
	}

	@Override
	public long getMaxLevel(Object value) {
		return ((GuildLevelUpMaterial)value).getMaxLevel();
	}

}
