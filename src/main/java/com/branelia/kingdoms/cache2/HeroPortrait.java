/*
 * Holds a hero template's id and icon, with plain accessors.
 */
package com.branelia.kingdoms.cache2;

/** A hero template (an NPC leader's look). */
public class HeroPortrait {
	private int id;
	private String icon;

	public HeroPortrait() {
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}
}
