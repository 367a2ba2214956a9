/*
 * Numbers the effect kinds 1 to 7 with no gaps; getNumber gives the wire value that
 * BuildingEffect.typeId is matched against.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

/**
 * Kinds of city effects (BuildingEffect.typeId).
 */
public enum BuildingEffectType implements EnumLite {
	BUILDING_EFFECT_ARM_TOTAL(1), BUILDING_EFFECT_ARMID(2), BUILDING_EFFECT_BATTLE_SKILLID(3), BUILDING_EFFECT_SITE_TOTAL(4), BUILDING_EFFECT_FIEF_TOTAL(5), BUILDING_EFFECT_STORE_TOTAL(6), BUILDING_EFFECT_CELLAR_TOTAL(7);

	/**
	 * Unlike DataType and StatusKind, this enum has no lookup from a number back to its constant.
	 */
	public final int number;

	private BuildingEffectType(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}
}
