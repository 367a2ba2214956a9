/*
 * Describes a friend or search result: the user, clan and country id. getCountry resolves the
 * country from the loaded config.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** A friend, or a player found by a search. */
public class FriendEntry {
	private User user;
	private Clan clan;
	private int countryId;

	public FriendEntry() {
	}

	public final User getUser() {
		return user;
	}

	public final Clan getClan() {
		return clan;
	}

	public final int getCountryId() {
		return countryId;
	}

	public FriendEntry(User user) {
		this.user = user;
	}

	public final Info getCountry() {
		// Gives null while the country config is not loaded, instead of failing.
		return GameConfig.countryConfig == null ? null : GameConfig.countryConfig.search(countryId);
	}
}
