/*
 * Parses item rows with ItemDefinition.parse and keys them by getItemId. getById returns one
 * definition through the inherited get, which may throw GameException.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.exception.GameException;

/** Item definitions (see ItemDefinition.parse), keyed by item id. */
public final class ItemConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((ItemDefinition) row).getItemId();
	}

	public Object parseLine(String line) {
		return ItemDefinition.parse(line);
	}

	public String getFileName() {
		return "item_config.csv";
	}

	public final ItemDefinition getById(int id) throws GameException {
		return (ItemDefinition) get(id);
	}
}
