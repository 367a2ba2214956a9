/*
 * Holds a hero's current and maximum proficiency with one troop type. Hero.isMaxStrengthened
 * compares the two values.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** A hero's proficiency with one troop type. */
public class HeroArmprop {
	private byte troopType;
	private float value;
	private float maxValue;

	public HeroArmprop() {
	}

	public final byte getTroopType() {
		return troopType;
	}

	public final float getValue() {
		return value;
	}

	public final float getMaxValue() {
		return maxValue;
	}

	/** The troop type's name row. */
	public final HeroTroopNameRow getProp() {
		// The byte troop type is widened to an int key for the lookup.
		return (HeroTroopNameRow) Rows.find(GameConfig.heroTroopNameTable, Integer.valueOf(troopType));
	}
}
