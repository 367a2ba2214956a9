/*
 * Loads the rows of items given when a hero is abandoned, keyed by the row id in the seventh
 * column, and looks up a hero's item in the prop item table.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.model.HeroAbandonItem;
import com.branelia.kingdoms.util.CsvParser;

public final class HeroAbandonItemCache extends CsvCache {

	/**
	 * Public and not final, so getFileName returns whatever value this holds when load runs.
	 */
	public static String fileName = "hero_abandon_item_by_heroid.csv";

	@Override
	public Object toKey(Object param) {
		return ((HeroAbandonItem)param).getId();
	}

	@Override
	public Object parseLine(String line) {
		HeroAbandonItem item = new HeroAbandonItem();
		StringBuilder sb = new StringBuilder(line);
		item.setHeroId(CsvParser.nextInt(sb));
		item.setHeroType(CsvParser.nextInt(sb));
		item.setItemId(CsvParser.nextInt(sb));
		item.setItemCount(CsvParser.nextInt(sb));
		item.setMinCount(CsvParser.nextInt(sb));
		item.setMaxCount(CsvParser.nextInt(sb));
		item.setId(CsvParser.nextInt(sb));
		item.setWeight(CsvParser.nextInt(sb));
		return item;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	/** The item (the hero's soul) a hero's abandon row gives, or null. */
	public final ItemDef getSoulItem(int heroId) {
		// A linear scan; if several rows share the hero id, the first one in the map's iteration
		// order is used.
		for (Object row : records.values()) {
			HeroAbandonItem item = (HeroAbandonItem) row;
			if (item.getHeroId() == heroId) {
				// The item id boxes to Integer for the lookup in propItemTable's records, and the
				// result is cast to ItemDef as is.
				return (ItemDef) GameConfig.propItemTable.records.get(item.getItemId());
			}
		}
		return null;
	}

}
