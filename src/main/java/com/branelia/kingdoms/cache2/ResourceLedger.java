/*
 * Keeps item drops in lists keyed by an integer category, creating a list the first time a
 * category is touched. Reads through getEntriesFor first drop entries whose count is zero or less.
 * mergeEntry adds counts into the entry with the same item id and removes it once the sum falls to
 * zero or below. findByKey, getCount and countEntries scan the map directly, without that pruning.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceLedger {
	/**
	 * Maps an Integer category to a List of ItemDrop; the raw types mean every read casts.
	 */
	private HashMap buckets = new HashMap();

	/**
	 * Looks only in the bucket for itemDef's category and matches on getId, not getItemId as
	 * mergeEntry does; returns null when nothing matches.
	 */
	public final ItemDrop findMatch(ItemDef itemDef) {
		Iterator iterator = getEntriesFor(itemDef.getCategory()).iterator();
		ItemDrop drop;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			drop = (ItemDrop) iterator.next();
		} while (drop.getId() != itemDef.getId());
		return drop;
	}

	public final List getPendingEntries() {
		return getEntriesFor(4);
	}

	public final List getEntriesFor(int i) {
		if (!this.buckets.containsKey(Integer.valueOf(i))) {
			this.buckets.put(Integer.valueOf(i), new ArrayList());
		}
		// Pruning runs on each call, so the returned list holds no entry with a count at or below
		// zero at that moment.
		pruneExpired(i);
		return (List) this.buckets.get(Integer.valueOf(i));
	}

	/**
	 * Appends without merging or checking the count, so a duplicate item id or a zero count is
	 * stored as given; a zero count is dropped at the next getEntriesFor for that category.
	 */
	public final void addEntry(ItemDrop drop) {
		int b = drop.getDefinition().getCategory();
		if (!this.buckets.containsKey(Integer.valueOf(b))) {
			this.buckets.put(Integer.valueOf(b), new ArrayList());
		}
		((List) this.buckets.get(Integer.valueOf(b))).add(drop);
	}

	/**
	 * Returns the first getId match across all buckets in HashMap order, without pruning, so an
	 * entry whose count is zero can still be returned.
	 */
	public final ItemDrop findByKey(int i) {
		Iterator it = this.buckets.entrySet().iterator();
		while (it.hasNext()) {
			Iterator it2 = ((List) ((Map.Entry) it.next()).getValue()).iterator();
			while (it2.hasNext()) {
				ItemDrop drop = (ItemDrop) it2.next();
				if (drop.getId() == i) {
					return drop;
				}
			}
		}
		return null;
	}

	public final List getRecentEntries() {
		return getEntriesFor(3);
	}

	public final void mergeEntry(ItemDrop drop) {
		int b = drop.getDefinition().getCategory();
		if (!this.buckets.containsKey(Integer.valueOf(b))) {
			this.buckets.put(Integer.valueOf(b), new ArrayList());
		}
		List entriesFor = getEntriesFor(b);
		Iterator it = entriesFor.iterator();
		do {
			if (!it.hasNext()) {
				// With no existing entry, a drop is stored only when its count is positive; for
				// example, a drop of -3 for an absent item is ignored.
				if (drop.getCount() > 0) {
					entriesFor.add(drop);
					return;
				}
				return;
			}
			ItemDrop existing = (ItemDrop) it.next();
			if (existing.getItemId() == drop.getItemId()) {
				existing.setCount(existing.getCount() + drop.getCount());
				// Example: an existing count of 5 plus a drop of -5 gives 0, so the entry is
				// removed; a drop of -2 would instead leave 3 in place.
				if (existing.getCount() <= 0) {
					it.remove();
					return;
				}
				return;
			}
		} while (true);
	}

	private void pruneExpired(int i) {
		Iterator it = ((List) this.buckets.get(Integer.valueOf(i))).iterator();
		while (it.hasNext()) {
			if (((ItemDrop) it.next()).getCount() <= 0) {
				it.remove();
			}
		}
	}

	public final int countEntries() {
		int i = 0;
		for (Integer num : (Set<Integer>) this.buckets.keySet()) {
			// Bucket 4 is left out of the sum, and entries are counted without pruning, so ones at
			// count zero still add to the total.
			i = num.intValue() != 4 ? ((List) this.buckets.get(num))
					.size() + i : i;
		}
		return i;
	}

	/** Merges each drop of a reward list. */
	public final void update(List drops) {
		for (Object o : drops) {
			mergeEntry((ItemDrop) o);
		}
	}

	/** How many of item i are held, over all categories. */
	public final int getCount(int i) {
		ItemDrop drop = findByKey(i);
		return drop == null ? 0 : drop.getCount();
	}
}
