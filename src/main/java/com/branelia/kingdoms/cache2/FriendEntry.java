package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** A friend, or a player found by a search. */
public class FriendEntry {
	private User task;
	private Record clan;
	private int countryId;

	public FriendEntry() {
	}

	public final User getTask() {
		return task;
	}

	public final Record getClan() {
		return clan;
	}

	public final int getCountryId() {
		return countryId;
	}

	public FriendEntry(User task) {
		this.task = task;
	}

	public final Info getCountry() {
		return GameConfig.countryConfig == null ? null : GameConfig.countryConfig.search(countryId);
	}
}
