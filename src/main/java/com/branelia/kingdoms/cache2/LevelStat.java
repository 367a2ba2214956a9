/*
 * Plain holder of a skill id, an attribute id and three floats for an effect and its step, with
 * unchecked getters and setters. Nothing here combines baseEffect, step and stepEffect, so any
 * formula using them lives with the caller.
 */
package com.branelia.kingdoms.cache2;

public final class LevelStat {
	private int skillId;
	private int attrId;
	private float baseEffect;
	private float step;
	private float stepEffect;

	public final int getSkillId() {
		return skillId;
	}

	public final void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public final int getAttrId() {
		return attrId;
	}

	public final void setAttrId(int attrId) {
		this.attrId = attrId;
	}

	public final float getBaseEffect() {
		return baseEffect;
	}

	public final void setBaseEffect(float baseEffect) {
		this.baseEffect = baseEffect;
	}

	public final float getStep() {
		return step;
	}

	public final void setStep(float step) {
		this.step = step;
	}

	public final float getStepEffect() {
		return stepEffect;
	}

	public final void setStepEffect(float stepEffect) {
		this.stepEffect = stepEffect;
	}
}
