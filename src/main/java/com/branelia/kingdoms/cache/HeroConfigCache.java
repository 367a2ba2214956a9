/*
 * Reads hero portrait rows into HeroPortrait objects keyed by id, and getById returns one through
 * the inherited get. getBonus reads a single integer from the shared dictionary config and touches
 * no rows.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.HeroPortrait;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.util.CsvParser;

/** Hero portraits: id, icon. */
public final class HeroConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((HeroPortrait) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		HeroPortrait hero = new HeroPortrait();
		// The id is consumed first, then the icon, from the same builder, so the column order
		// matters.
		hero.setId(CsvParser.nextInt(sb));
		hero.setIcon(CsvParser.nextString(sb));
		return hero;
	}

	public String getFileName() {
		return "hero_config.csv";
	}

	public final HeroPortrait getById(int id) throws GameException {
		return (HeroPortrait) get(id);
	}

	/** The march speed bonus a leading hero gives (dict 1409/30). */
	public final int getBonus() {
		return GameConfig.dictConfig.getInt(1409, 30);
	}
}
