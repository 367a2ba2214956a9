/*
 * Reads the single-row hero configuration into int fields as a side effect of parsing; the map
 * keeps only the raw line under a constant key.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.util.CsvParser;

public final class HeroCommonConfigCache extends CsvCache {

	/**
	 * All fields are 0 until load parses a row; if there are several data rows, the last row's
	 * values remain.
	 */
	private int heroLimit;
	private int heroSlots;
	private int reserveSlots;
	private int maxStars;
	private int trainCost;
	private int recruitTime;
	private int keepRate;
	
	@Override
	public Object toKey(Object param) {
		return "hero_common_config";
	}

	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		
		// The column order is limit, slots, train cost, recruit time, reserve slots, an ignored
		// column, keep rate and max stars.
		heroLimit = CsvParser.nextInt(sb);
		heroSlots = CsvParser.nextInt(sb);
		trainCost = CsvParser.nextInt(sb);
		recruitTime = CsvParser.nextInt(sb);
		reserveSlots = CsvParser.nextInt(sb);
		CsvParser.nextString(sb);
		keepRate = CsvParser.nextInt(sb);
		maxStars = CsvParser.nextInt(sb);
		
		return line;
	}
	
	@Override
	public String getFileName() {
		return "hero_common_config.csv";
	}

	public final int getHeroLimit() {
		return heroLimit;
	}

	public final int getHeroSlots() {
		return heroSlots;
	}

	public final int getRecruitTime() {
		return recruitTime;
	}

	public final int getKeepRate() {
		return keepRate;
	}

	public final int getMaxStars() {
		return maxStars;
	}

	/** Gold per level of each hero devoured. */
	public final int getTrainCost() {
		return trainCost;
	}

	
}
