/*
 * One hero quality row; Hero looks it up by its star.
 */
package com.branelia.kingdoms.cache2;

public final class HeroQuality {
	private int id;
	private String name;
	/**
	 * Hero.getQualityName puts this value unescaped inside a single-quoted font colour attribute,
	 * so it must not contain a single quote.
	 */
	private String color;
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

	public final String getColor() {
		return color;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}
}
