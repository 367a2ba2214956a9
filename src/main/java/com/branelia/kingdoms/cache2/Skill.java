/*
 * Plain holder of a skill's fields: ids, names, icon, index, level, success rate, level and star
 * requirements and description, each with an unchecked getter and setter. SkillEffect looks rows
 * up in GameConfig.skillConfig by skill id and setSkill stores getId, so id is the key that links
 * a slot to this row. It carries both id and skillId, and both name and skillName; nothing here
 * relates the two of either pair, so which one a row fills is up to whoever builds it.
 */
package com.branelia.kingdoms.cache2;

public final class Skill {
	private int id;
	private String name;
	private String icon;
	private int index;
	private int skillId;
	private int skillLevel;
	private String skillName;
	private int successRate;
	private int requireLevel;
	private int requireStar;
	private String desc;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getSkillId() {
		return skillId;
	}

	public final void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public final int getSkillLevel() {
		return skillLevel;
	}

	public final void setSkillLevel(int skillLevel) {
		this.skillLevel = skillLevel;
	}

	public final String getSkillName() {
		return skillName;
	}

	public final void setSkillName(String skillName) {
		this.skillName = skillName;
	}

	public final int getSuccessRate() {
		return successRate;
	}

	public final void setSuccessRate(int successRate) {
		this.successRate = successRate;
	}

	public final int getRequireLevel() {
		return requireLevel;
	}

	public final void setRequireLevel(int requireLevel) {
		this.requireLevel = requireLevel;
	}

	public final int getRequireStar() {
		return requireStar;
	}

	public final void setRequireStar(int requireStar) {
		this.requireStar = requireStar;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}
}
