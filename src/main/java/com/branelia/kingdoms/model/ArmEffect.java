/*
 * Decides by a linear scan whether any HeroArmprop in an untyped list matches a troop's tier with
 * a positive value.
 */
package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.ItemDefinition;
import java.util.List;

/** Whether a hero's proficiencies boost a troop type. */
public final class ArmEffect {
	private ArmEffect() {
	}

	/** True when one of the proficiencies is for the troop's tier and above 0. */
	public static boolean isBoosted(List armprops, ItemDefinition troop) {
		// A null list counts as no proficiencies and gives false; each element is cast, so one
		// that is not a HeroArmprop throws ClassCastException.
		if (armprops != null) {
			for (Object o : armprops) {
				HeroArmprop p = (HeroArmprop) o;
				if (p.getTroopType() == troop.getTier() && p.getValue() > 0) {
					return true;
				}
			}
		}
		return false;
	}
}
