package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache2.SkillDrop;

/** A troop (boss or guard) offered on the deploy page. */
public class HeroEntry {
	private SkillDrop drop;
	private boolean boss;

	public HeroEntry() {
	}

	public final SkillDrop getDrop() {
		return drop;
	}

	public final boolean isBoss() {
		return boss;
	}

	public HeroEntry(SkillDrop drop, boolean boss) {
		this.drop = drop;
		this.boss = boss;
	}
}
