/*
 * Describes an item read from a delimited record: rank, key, title, count, description and tip.
 * Ordering, equality and hash use rank alone. parse never sets id or config.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.util.CsvParser;

public final class ItemInfo implements Comparable {
	private short rank = 0;
	private String key;
	private String title;
	private int count;
	private String description;
	private String tip;
	private int id;
	private Object config;

	public static ItemInfo parse(String itemInfoStr) {
		ItemInfo item = new ItemInfo();
		StringBuilder sb = new StringBuilder(itemInfoStr);
		// Rank and count are parsed as numbers, so a non-numeric field throws
		// NumberFormatException.
		item.rank = Short.valueOf(CsvParser.nextString(sb));
		item.key = CsvParser.nextString(sb);
		item.title = CsvParser.nextString(sb);
		item.count = Integer.valueOf(CsvParser.nextString(sb));
		// The fifth field is read and discarded so the later fields stay aligned.
		CsvParser.nextString(sb);
		item.description = CsvParser.nextString(sb);
		item.tip = CsvParser.nextString(sb);
		return item;
	}

	public final short getRank() {
		return rank;
	}

	public final int getCount() {
		return count;
	}

	@Override
	public final int compareTo(Object another) {
		ItemInfo other = (ItemInfo) another;
		return other == null ? 1 : this.rank - other.rank;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else {
			if (getClass() != obj.getClass()) {
				return false;
			}
			ItemInfo other = (ItemInfo) obj;
			if (rank != other.rank) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		int result = 1;
		// Consistent with equals: equal ranks give the same hash, 31 + rank.
		result = 31 * result + rank;
		return result;
	}

	public final int getId() {
		return id;
	}

	/** The config object of the id, set by ServerApi.enrichItems. */
	public final void setConfig(Object config) {
		this.config = config;
	}
}
