/*
 * Holds a city's id, its region id, its index and its x and y position, with plain accessors.
 */
package com.branelia.kingdoms.cache2;

public final class City {
	private int id;
	private int regionId;
	private int index;
	private int x;
	private int y;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getRegionId() {
		return regionId;
	}

	public final void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getX() {
		return x;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getY() {
		return y;
	}

	public final void setY(int y) {
		this.y = y;
	}
}
