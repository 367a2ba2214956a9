/*
 * Loads divining configuration rows of id, name, type, cost and description, keyed by id.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.DiviningConfig;
import com.branelia.kingdoms.util.CsvParser;

public final class DiviningConfigCache extends CsvCache {

	@Override
	public Object parseLine(String line) {
		DiviningConfig config = new DiviningConfig();
		StringBuilder sb = new StringBuilder(line);
		// A non-numeric id, type or cost throws NumberFormatException, which makes CsvCache abort
		// the block load.
		config.setId(Integer.valueOf(CsvParser.nextString(sb)));
		config.setName(CsvParser.nextString(sb));
		config.setType(Integer.valueOf(CsvParser.nextString(sb)));
		config.setCost(Integer.valueOf(CsvParser.nextString(sb)));
		config.setDesc(CsvParser.nextString(sb));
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
