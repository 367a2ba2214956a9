/*
 * Loads the experience given for devouring a hero, keyed by level.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.HeroDevourExp;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroDevourExpCache extends CsvCache{

	@Override
	public Object toKey(Object param) {
		return ((HeroDevourExp)param).getLevel();
	}

	@Override
	public Object parseLine(String line) {
		HeroDevourExp res = new HeroDevourExp();
		StringBuilder sb = new StringBuilder(line);
		// The columns are level, then exp; a repeated level keeps the later row.
		res.setLevel(CsvParser.nextInt(sb));
		res.setExp(CsvParser.nextInt(sb));
		return res;
	}
	@Override
	public String getFileName() {
		return "hero_devour_exp.csv";
	}
	

}
