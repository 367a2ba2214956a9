/*
 * Holds one hero skill slot: the skill id, an active flag and a fixed flag, where skill id 0 means
 * the slot is empty. setSkill fills the slot and clear empties it, and getSkill resolves the
 * current id against GameConfig.skillConfig.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;

/** A skill slot of a hero. */
public class SkillEffect {
	private int slotId;
	private int skillId;
	private boolean active;
	private boolean fixed;

	public SkillEffect() {
	}

	public final int getSlotId() {
		return slotId;
	}

	public final int getSkillId() {
		return skillId;
	}

	public final void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public final boolean isActive() {
		return active;
	}

	public final boolean isFixed() {
		return fixed;
	}

	public final boolean hasSkill() {
		return skillId != 0;
	}

	/** Empties the slot (the skill was forgotten). */
	public final void clear() {
		skillId = 0;
		active = false;
	}

	/**
	 * Looks up the current skillId, 0 included, and a missing row or table gives null.
	 */
	public final Skill getSkill() {
		return (Skill) Rows.find(GameConfig.skillConfig, Integer.valueOf(skillId));
	}

	/** Puts the learnt skill into the slot. */
	public final void setSkill(Skill skill) {
		// Takes only the skill's id, so a null skill throws, and it leaves fixed as it was.
		skillId = skill.getId();
		active = true;
	}
}
