package com.branelia.kingdoms.cache2;

/** The hero (copy defender) a battle side fights with. */
public class HeroGroup {
	private Fief fief;

	public HeroGroup() {
	}

	public final Fief getFief() {
		return fief;
	}
}
