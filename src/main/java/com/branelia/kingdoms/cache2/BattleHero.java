/*
 * Extends Hero with a unit list and a skill list. Both start empty and are returned directly, so
 * callers fill them in place.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** A hero of the other side (a copy defender): its troop types and skills. */
public class BattleHero extends Hero {
	private List units = new ArrayList();
	private List skills = new ArrayList();

	public BattleHero() {
	}

	public final List getUnits() {
		return units;
	}

	public final List getSkills() {
		return skills;
	}
}
