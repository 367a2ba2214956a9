/*
 * Pairs an item id with a count and looks up the item's definition in GameConfig.propItemTable on
 * every call. It gives null when the table or the row is missing, because Rows.find swallows
 * lookup failures.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** Items of one kind held in the bag or won. */
public class ItemDrop {
	private int id;
	private int itemId;
	private int count;

	public ItemDrop() {
	}

	/**
	 * Sets both id and itemId to the item id, so the two always match for drops built here. The
	 * empty constructor leaves both at 0.
	 */
	public ItemDrop(int itemId, int count) {
		this.id = this.itemId = itemId;
		this.count = count;
	}

	public final int getId() {
		return id;
	}

	public final int getItemId() {
		return itemId;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final ItemDef getItemDef() {
		return (ItemDef) Rows.find(GameConfig.propItemTable, Integer.valueOf(itemId));
	}

	public final ItemDef getDefinition() {
		return getItemDef();
	}
}
