/*
 * One troop-name row; Hero.getSpecialtyDesc and HeroArmprop.getProp both look it up by troop type.
 */
package com.branelia.kingdoms.cache2;

public final class HeroTroopNameRow {
	private int id;
	private String name;
	private String desc;
	private String icon;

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
