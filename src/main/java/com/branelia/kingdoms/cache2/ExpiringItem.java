/*
 * Pairs an item with a rank and an expiry time. Ordering, equality and hash all use rank alone, so
 * entries with equal rank are equal whatever their item or expiry.
 */
package com.branelia.kingdoms.cache2;

import java.util.Date;

public final class ExpiringItem implements Comparable {
	private ItemInfo item;
	private short rank;
	private Date expireTime;

	public final ItemInfo getItem() {
		return item;
	}

	public final void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public final void setRank(short rank) {
		this.rank = rank;
	}

	@Override
	public final int compareTo(Object another) {
		ExpiringItem other = (ExpiringItem) another;
		// A null argument orders this entry after it. Subtracting two shorts cannot overflow an
		// int.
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
			ExpiringItem other = (ExpiringItem) obj;
			if (rank != other.rank) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		return rank + 32;
	}
}
