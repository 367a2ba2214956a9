/*
 * Holds a bonus's type, item id, done flag, name and description, and orders bonuses by type.
 */
package com.branelia.kingdoms.cache2;

/** A game bonus: its type, the item it needs (type 1) and whether it is done. */
public class BonusItem implements Comparable {
	private int type;
	private int itemId;
	private boolean done;
	private String name;
	private String desc;

	public BonusItem() {
	}

	public final int getType() {
		return type;
	}

	public final int getItemId() {
		return itemId;
	}

	public final boolean isDone() {
		return done;
	}

	public final String getName() {
		return name;
	}

	public final String getDesc() {
		return desc;
	}

	/** By type. */
	public int compareTo(Object o) {
		// Returns the difference of the types, so 3 against 1 gives 2 and equal types give 0. The
		// argument must be a BonusItem, or the cast throws.
		return type - ((BonusItem) o).type;
	}
}
