/*
 * Loads hero enhancement price rows of id, name, description, currency, price and level, for use
 * through CsvTable.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.StrengthenItem;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroEnhancePriceCache extends CsvTable{

	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		StrengthenItem item = new StrengthenItem();
		item.setId(CsvParser.nextInt(sb));
		item.setName(CsvParser.nextString(sb));
		item.setDesc(CsvParser.nextString(sb));
		item.setCurrency(CsvParser.nextInt(sb));
		item.setPrice(CsvParser.nextInt(sb));
		item.setLevel(CsvParser.nextInt(sb));
		return item;
	}

	@Override
	public String getFileName() {
		return "hero_enhance_price.csv";
	}

	@Override
	public long getMinLevel(Object value) {
		// The reported minimum is the row's level, while the reported maximum below is the row's
		// id.
		return ((StrengthenItem)value).getLevel();
	}

	@Override
	public long getMaxLevel(Object value) {
		return ((StrengthenItem)value).getId();
	}

}
