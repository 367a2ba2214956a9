/*
 * Loads guild prop rows keyed by id and finds the row whose maximum value covers a given value.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.GuildProp;
import com.branelia.kingdoms.util.CsvParser;

import java.util.Map;
import java.util.Set;

public final class GuildPropCache extends CsvCache{

	@Override
	public Object toKey(Object param) {
		return ((GuildProp)param).getId();
		
	}

	@Override
	public Object parseLine(String line) {
		GuildProp prop = new GuildProp();
		StringBuilder sb = new StringBuilder(line);
		prop.setId(CsvParser.nextInt(sb));
		prop.setMaxValue(CsvParser.nextInt(sb));
		prop.setPropId(CsvParser.nextInt(sb));
		prop.setCount(CsvParser.nextInt(sb));
		prop.setType(CsvParser.nextInt(sb));
		return prop;
	}
	@Override
	public String getFileName() {
		return "guild_prop.csv";
	}
	
	/**
	 * Returns the first row, in the HashMap's iteration order, whose max value is at least value,
	 * or null if none qualifies. That order does not follow the ids, so when several rows qualify,
	 * the one chosen is not fixed by their ids.
	 */
	public final GuildProp findByValue(int value){
		GuildProp result = null;
		for (Map.Entry entry : (Set<Map.Entry>) records.entrySet()) {
			GuildProp prop = (GuildProp)entry.getValue();
			if(value<=prop.getMaxValue()){
				result = prop;
				break;
			}
		}
		return result;
	}
}
