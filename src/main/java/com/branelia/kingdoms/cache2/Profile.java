package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A player's profile. */
public class Profile {
	private User task;
	private Record clan;
	private List heroes = new ArrayList();

	public Profile() {
	}

	public final User getTask() {
		return task;
	}

	public final Record getClan() {
		return clan;
	}

	public final List getHeroes() {
		return heroes;
	}
}
