package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A player's profile. */
public class Profile {
	private User user;
	private Record clan;
	private List heroes = new ArrayList();

	public Profile() {
	}

	public final User getUser() {
		return user;
	}

	public final Record getClan() {
		return clan;
	}

	public final List getHeroes() {
		return heroes;
	}
}
