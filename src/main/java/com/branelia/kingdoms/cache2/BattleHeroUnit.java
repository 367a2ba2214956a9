/*
 * Holds a troop type, a value and a skill id. The skill and the troop type's name are looked up in
 * GameConfig tables on every call rather than stored.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** A troop type a battle hero (copy hero) is strong in, and the skill it brings. */
public class BattleHeroUnit {
	private byte troopType;
	private float value;
	private int skillId;

	public BattleHeroUnit() {
	}

	public final byte getTroopType() {
		return troopType;
	}

	public final float getValue() {
		return value;
	}

	public final int getSkillId() {
		return skillId;
	}

	public final Skill getSkill() {
		// Casts the result of Rows.find to Skill, so an unknown skill id gives whatever Rows.find
		// returns for it.
		return (Skill) Rows.find(GameConfig.skillConfig, Integer.valueOf(skillId));
	}

	/** The troop type's name. */
	public final String getName() {
		// The byte troop type is widened and boxed to make the Integer key. A missing row gives an
		// empty name instead of null.
		HeroTroopNameRow row = (HeroTroopNameRow) Rows.find(GameConfig.heroTroopNameTable, Integer.valueOf(troopType));
		return row == null ? "" : row.getName();
	}
}
