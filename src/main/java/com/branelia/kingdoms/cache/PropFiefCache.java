package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Equipment;
import com.branelia.kingdoms.util.CsvParser;

public final class PropFiefCache extends CsvCache {

	@Override
	public Object toKey(Object param) {
		return ((Equipment) param).getId();
	}

	@Override
	public Object parseLine(String line) {
		// Column order is id, type, name, level, desc, price, quality, effect type, effect value.
		// These reads must follow the file's column order.
		Equipment fief = new Equipment();
		StringBuilder line1 = new StringBuilder(line);
		fief.setId(CsvParser.nextInt(line1));
		fief.setType(CsvParser.nextShort(line1));
		fief.setName(CsvParser.nextString(line1));
		fief.setLevel(CsvParser.nextInt(line1));
		fief.setDesc(CsvParser.nextString(line1));
		fief.setPrice(CsvParser.nextInt(line1));
		fief.setQuality(CsvParser.nextInt(line1));
		fief.setEffectType(CsvParser.nextInt(line1));
		fief.setEffectValue(CsvParser.nextInt(line1));
		fief.setUnitId(CsvParser.nextInt(line1));
		return fief;
	}
	@Override
	public String getFileName() {
		return "prop_fief.csv";
	}

}
