/*
 * Loads dictionary text entries keyed by group and item id, and returns them as text or as an
 * integer read from the text.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.DictEntry;
import com.branelia.kingdoms.util.CsvParser;

public final class DictCache extends CsvCache {
	
	public Object toKey(Object param) {
		DictEntry dict = (DictEntry)param;
		// Packs the pair into one int; for example, group 3 and item 25 give 30025. Keys stay
		// distinct only while item ids lie in 0 to 9999.
		return dict.getGroupId() * 10000 + dict.getItemId();
	}
	
	public Object parseLine(String line) {
		DictEntry dict = new DictEntry();
		StringBuilder sb = new StringBuilder(line);
		dict.setGroupId(Integer.parseInt(CsvParser.nextString(sb)));
		dict.setItemId(Integer.parseInt(CsvParser.nextString(sb)));
		dict.setText(CsvParser.nextString(sb));
		return dict;
	}

	public String getFileName() {
		return "dict.csv";
	}

	public final String getText(int groupId, int itemId){
		int key = groupId * 10000 + itemId;
		
		// A missing entry gives an empty string rather than an exception.
		return records.containsKey(key) ? ((DictEntry)records.get(key)).getText() : "";
	}
	
	public final String[] getTexts(int[] itemIds) {
		String[] result = new String[itemIds.length];
		for (int i = 0; i < itemIds.length; i++) {
			// Always reads from group 10001, so the key is 100010000 plus the item id.
			result[i] = ((DictEntry)records.get(10001 * 10000 + itemIds[i])).getText();
		}
		return result;
	}
	
	public final int getInt(int groupId, int itemId) {
		String text = getText(groupId, itemId);
		if (text == null || text.trim().length() == 0) {
			return 0;
		}
		int result = 0;
		try {
			// Integer.valueOf does not trim, so text such as " 5" or "abc" ends up as 0.
			result = Integer.valueOf(text);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
}
