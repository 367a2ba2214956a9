/*
 * Parses each line as id, rank and image into a CardInfo keyed by its id; the columns must come in
 * that order.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.CardInfo;
import com.branelia.kingdoms.util.CsvParser;

/** The cards a battle's draw shows: id, rank, image. */
public final class DropConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((CardInfo) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		CardInfo card = new CardInfo();
		card.setId(CsvParser.nextInt(sb));
		card.setRank(CsvParser.nextInt(sb));
		card.setImage(CsvParser.nextString(sb));
		return card;
	}

	public String getFileName() {
		return "drop_config.csv";
	}
}
