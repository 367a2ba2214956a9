/*
 * Parses lottery rows into ItemData keyed by id. search goes through the inherited get, while
 * getName, getCount and the three machine name getters read the records map directly.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.model.ItemData;
import com.branelia.kingdoms.util.CsvParser;

/**
 * The lucky draw: id, name, image, count. Rows 1 to 3 are the junior, middle and senior machines,
 * the others the wheel's prizes with what they pay on the junior machine (machine n pays n times it).
 */
public final class LotteryConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((ItemData) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		ItemData item = new ItemData();
		item.setId(CsvParser.nextInt(sb));
		item.setName(CsvParser.nextString(sb));
		item.setImage(CsvParser.nextString(sb));
		item.setCount(CsvParser.nextInt(sb));
		return item;
	}

	public String getFileName() {
		return "lottery_config.csv";
	}

	/**
	 * This goes through get and can throw GameException, unlike the other lookups here.
	 */
	public final ItemData search(Integer id) throws GameException {
		return (ItemData) get(id);
	}

	private String getName(int id) {
		// A missing id gives the empty string, not null, so the machine name getters never return
		// null.
		return records.containsKey(id) ? ((ItemData) records.get(id)).getName() : "";
	}

	public final int getCount(int id) {
		// There is no presence check: for an id without a row, records.get yields null and the
		// getCount call throws NullPointerException.
		return ((ItemData) records.get(id)).getCount();
	}

	public final String getJuniorName() {
		return getName(1);
	}

	public final String getMiddleName() {
		return getName(2);
	}

	public final String getSeniorName() {
		return getName(3);
	}
}
