/*
 * Holds one hero prop row: display texts, type, quality, troop type, sort index, and evolve and
 * proficiency settings, all with plain accessors. Hero finds its row in the prop table by its
 * heroId. It reads name and icon from that row, falling back to an empty string when there is no
 * row.
 */
package com.branelia.kingdoms.cache2;

public final class HeroPropRow {
	private int id;
	/**
	 * Shown by Hero.getName.
	 */
	private String name;
	/**
	 * Shown by Hero.getIcon.
	 */
	private String icon;
	private String desc;
	private int type;
	private int quality;
	/**
	 * Hero.getSpecialtyDesc uses this value as the key into the troop-name table to show the
	 * hero's specialty.
	 */
	private int troopType;
	private String skillDesc;
	private String talentDesc;
	private String intro;
	private String story;
	private String tip;
	private int sortIndex;
	private int evolveLevel;
	private int profRate;
	private int profLimitRate;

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

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getQuality() {
		return quality;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final int getTroopType() {
		return troopType;
	}

	public final void setTroopType(int troopType) {
		this.troopType = troopType;
	}

	public final String getSkillDesc() {
		return skillDesc;
	}

	public final void setSkillDesc(String skillDesc) {
		this.skillDesc = skillDesc;
	}

	public final String getTalentDesc() {
		return talentDesc;
	}

	public final void setTalentDesc(String talentDesc) {
		this.talentDesc = talentDesc;
	}

	public final String getIntro() {
		return intro;
	}

	public final void setIntro(String intro) {
		this.intro = intro;
	}

	public final String getStory() {
		return story;
	}

	public final void setStory(String story) {
		this.story = story;
	}

	public final String getTip() {
		return tip;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final int getSortIndex() {
		return sortIndex;
	}

	public final void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public final int getEvolveLevel() {
		return evolveLevel;
	}

	public final void setEvolveLevel(int evolveLevel) {
		this.evolveLevel = evolveLevel;
	}

	public final int getProfRate() {
		return profRate;
	}

	public final void setProfRate(int profRate) {
		this.profRate = profRate;
	}

	public final int getProfLimitRate() {
		return profLimitRate;
	}

	public final void setProfLimitRate(int profLimitRate) {
		this.profLimitRate = profLimitRate;
	}
}
