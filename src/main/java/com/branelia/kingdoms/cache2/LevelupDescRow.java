/*
 * Plain holder of one level-up description row: a type, a level and a value as integers, and a
 * title, description and icon as strings. Each has an unchecked getter and setter, and nothing
 * here parses a row or ties its fields together, so whoever builds a row sets every field itself.
 */
package com.branelia.kingdoms.cache2;

public final class LevelupDescRow {
	private int type;
	private int level;
	private int value;
	private String title;
	private String desc;
	private String icon;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}
}
