/*
 * Pairs an id with a count, built from resource entries or given directly. It can become an army
 * TroopInfo or be looked up in GameConfig.itemConfig, where a missing row gives null.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.protocol.ResourceEntry;
import java.util.ArrayList;
import java.util.List;

/** Troops (or resources) of one kind: the item id and how many. */
public class SkillDrop {
	private int itemId;
	private int count;

	public SkillDrop() {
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

	public SkillDrop(int itemId, int count) {
		this.itemId = itemId;
		this.count = count;
	}

	/** One drop per resource entry (id, amount). */
	public static List fromList(List entries) {
		List drops = new ArrayList();
		if (entries != null) {
			for (Object o : entries) {
				ResourceEntry e = (ResourceEntry) o;
				// Both id and amount are unboxed, so an entry with either null throws
				// NullPointerException. A null entries list gives an empty list.
				drops.add(new SkillDrop(e.getId().intValue(), e.getAmount().intValue()));
			}
		}
		return drops;
	}

	public final ItemDefinition getDefinition() {
		return (ItemDefinition) Rows.find(GameConfig.itemConfig, Integer.valueOf(itemId));
	}

	/** These troops as a troop of an army. */
	public final TroopInfo getTroop() {
		// Builds a new model.TroopInfo on each call, not the cache2 class of that name, so a later
		// setCount does not reach troops already made.
		return new TroopInfo(itemId, count);
	}
}
