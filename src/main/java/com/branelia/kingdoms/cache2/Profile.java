/*
 * Read-only holder of a player's user, clan and hero list. The list starts empty, and the getter
 * returns it itself.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A player's profile. */
public class Profile {
	private User user;
	private Clan clan;
	private List heroes = new ArrayList();

	public Profile() {
	}

	public final User getUser() {
		return user;
	}

	public final Clan getClan() {
		return clan;
	}

	public final List getHeroes() {
		return heroes;
	}
}
