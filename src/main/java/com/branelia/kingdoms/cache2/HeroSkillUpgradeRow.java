/*
 * Holds one skill upgrade row linking a skill id and level to an item id and item count, with
 * plain accessors.
 */
package com.branelia.kingdoms.cache2;

public final class HeroSkillUpgradeRow {
	private int skillId;
	private int level;
	private int itemId;
	private int itemCount;

	public final int getSkillId() {
		return skillId;
	}

	public final void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getItemId() {
		return itemId;
	}

	public final void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public final int getItemCount() {
		return itemCount;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
}
