/*
 * Immutable pair of integer coordinates, fixed at construction and exposed only through getters.
 */
package com.branelia.kingdoms.ui.map.core;

/** A position on the map in micro-degrees. */
public final class MapPoint {
	private final int longitude;
	private final int latitude;

	public MapPoint(int longitude, int latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public int getLongitude() {
		return longitude;
	}

	public int getLatitude() {
		return latitude;
	}
}
