/*
 * Orders friend entries ascending by their user's level, found by subtracting the levels;
 * PlayerListPage sorts each fetched page with it before appending.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.FriendEntry;

import java.util.Comparator;

final class PlayerComparator implements Comparator {
	final PlayerListPage page;
	
	PlayerComparator(PlayerListPage page) {
		this.page = page;
	}
	
	public int compare(Object lhs, Object rhs) {
		FriendEntry entry1 = (FriendEntry) lhs;
		FriendEntry entry2 = (FriendEntry) rhs;
		return entry1.getUser().getLevel() - entry2.getUser().getLevel();
	}
}
