/*
 * Read-only holder of a city's id, owner id, name, raw amount and rank-ready flag. With only the
 * empty constructor and no setters, each field stays 0, null or false unless set from outside this
 * class.
 */
package com.branelia.kingdoms.cache2;

/** A city on the map as the server describes it: its rank state and raw amount (city type). */
public class MapInfo {
	private int cityId;
	private int ownerId;
	private String name;
	private int rawAmount;
	private boolean rankReady;

	public MapInfo() {
	}

	public final int getCityId() {
		return cityId;
	}

	public final int getOwnerId() {
		return ownerId;
	}

	public final String getName() {
		return name;
	}

	public final int getRawAmount() {
		return rawAmount;
	}

	public final boolean isRankReady() {
		return rankReady;
	}
}
