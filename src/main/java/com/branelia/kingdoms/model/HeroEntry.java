/*
 * Wraps a SkillDrop with a boss flag, where equality ignores the count.
 */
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

	/** The same troop type from the same source, so a pick outlives a refresh of the list. */
	@Override
	public boolean equals(Object o) {
		// A boss entry and a guard entry for item 7 are unequal, while two guard entries for item
		// 7 with counts 5 and 9 are equal; a null drop throws NullPointerException.
		return o instanceof HeroEntry && ((HeroEntry) o).boss == boss && ((HeroEntry) o).drop.getItemId() == drop.getItemId();
	}

	@Override
	public int hashCode() {
		// Built from the item id alone, so it stays consistent with equals.
		return drop.getItemId();
	}
}
