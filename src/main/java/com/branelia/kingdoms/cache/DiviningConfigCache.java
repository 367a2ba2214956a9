package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.DiviningConfig;
import com.branelia.kingdoms.util.CsvParser;

/**
 * Rows are id, name, type, cost, desc, keyed by id.
 */
public final class DiviningConfigCache extends CsvCache {

	@Override
	public Object parseLine(String line) {
		DiviningConfig config = new DiviningConfig();
		StringBuilder line1 = new StringBuilder(line);
		// A non-numeric id throws NumberFormatException, which fails the whole block load.
		config.setId(Integer.valueOf(CsvParser.nextString(line1)));
		config.setName(CsvParser.nextString(line1));
		config.setType(Integer.valueOf(CsvParser.nextString(line1)));
		config.setCost(Integer.valueOf(CsvParser.nextString(line1)));
		config.setDesc(CsvParser.nextString(line1));
		return config;
	}
	@Override
	public Object toKey(Object param) {
		DiviningConfig config = (DiviningConfig)param;
		return config.getId();
	}

	public String getFileName() {
		return "divining_config.csv";
	}
	
	

}
