/*
 * Loads fief prop rows keyed by id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.FiefKind;
import com.branelia.kingdoms.util.CsvParser;

public final class PropFiefCache extends CsvCache {

	@Override
	public Object toKey(Object param) {
		return ((FiefKind) param).getId();
	}

	@Override
	public Object parseLine(String line) {
		FiefKind fief = new FiefKind();
		StringBuilder sb = new StringBuilder(line);
		fief.setId(CsvParser.nextInt(sb));
		// The type column is read as a short and the other numbers as ints, in the order id, type,
		// name, level, description, price, quality, effect type, effect value, unit id.
		fief.setType(CsvParser.nextShort(sb));
		fief.setName(CsvParser.nextString(sb));
		fief.setLevel(CsvParser.nextInt(sb));
		fief.setDesc(CsvParser.nextString(sb));
		fief.setPrice(CsvParser.nextInt(sb));
		fief.setQuality(CsvParser.nextInt(sb));
		fief.setEffectType(CsvParser.nextInt(sb));
		fief.setEffectValue(CsvParser.nextInt(sb));
		fief.setUnitId(CsvParser.nextInt(sb));
		return fief;
	}
	@Override
	public String getFileName() {
		return "prop_fief.csv";
	}

}
