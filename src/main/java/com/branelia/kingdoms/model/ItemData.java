/*
 * Mutable bean for an item: an int id, a name, an image name and an int count, set only through
 * the setters.
 */
package com.branelia.kingdoms.model;

public final class ItemData {
	private int id;
	private String name;
	private String image;
	private int count;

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

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
