/*
 * Holds a campaign target's long id and name, set only through the two-argument constructor; the
 * empty one leaves id 0 and name null.
 */
package com.branelia.kingdoms.cache2;

/** A campaign target, whose battles GameState.campaignBattles keeps. */
public class Target {
	private long id;
	private String name;

	public Target() {
	}

	public Target(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public final long getId() {
		return id;
	}

	public final String getName() {
		return name;
	}
}
