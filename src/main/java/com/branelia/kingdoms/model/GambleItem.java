/*
 * Keeps one lucky-wheel slot that cannot change after construction, and looks its id up in
 * GameConfig's item table on demand.
 */
package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.ItemDef;

/** A slot of the lucky wheel: an item (type 2) or a lottery prize (type 1), and how many. */
public class GambleItem {
	private int id;
	private int type;
	private int count;

	public GambleItem() {
	}

	public GambleItem(int id, int type, int count) {
		this.id = id;
		this.type = type;
		this.count = count;
	}

	public final int getId() {
		return id;
	}

	public final int getType() {
		return type;
	}

	public final int getCount() {
		return count;
	}

	public final ItemDef getItem() {
		// Any exception during the lookup, such as a null table or a value that is not an ItemDef,
		// gives a null result.
		try {
			return (ItemDef) GameConfig.propItemTable.get(Integer.valueOf(id));
		} catch (Exception e) {
			return null;
		}
	}
}
