package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Hero2;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.util.CsvParser;

/** Hero portraits: id, icon. */
public final class HeroConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((Hero2) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Hero2 hero = new Hero2();
		hero.setId(CsvParser.nextInt(sb));
		hero.setIcon(CsvParser.nextString(sb));
		return hero;
	}

	public String getFileName() {
		return "hero_config.csv";
	}

	public final Hero2 getById(int id) throws GameException {
		return (Hero2) get(id);
	}

	/** The march speed bonus a leading hero gives (dict 1409/30). */
	public final int getBonus() {
		return GameConfig.dictConfig.getInt(1409, 30);
	}
}
