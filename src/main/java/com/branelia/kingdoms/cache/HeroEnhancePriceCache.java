package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.StrengthenItem;
import com.branelia.kingdoms.util.CsvParser;

/**
 * Rows are id, name, desc, currency, price, level.
 */
public final class HeroEnhancePriceCache extends CsvTable{

	@Override
	public Object parseLine(String line) {
		StringBuilder line1 = new StringBuilder(line);
		StrengthenItem item = new StrengthenItem();
		item.setId(CsvParser.nextInt(line1));
		item.setName(CsvParser.nextString(line1));
		item.setDesc(CsvParser.nextString(line1));
		item.setCurrency(CsvParser.nextInt(line1));
		item.setPrice(CsvParser.nextInt(line1));
		item.setLevel(CsvParser.nextInt(line1));
		return item;
	}

	@Override
	public String getFileName() {
		return "hero_enhance_price.csv";
	}

	@Override
	public long getMinLevel(Object value) {
		return ((StrengthenItem)value).getLevel();
	}

	@Override
	public long getMaxLevel(Object value) {
		// The upper bound is taken from the row's id column.
		return ((StrengthenItem)value).getId();
	}

}
