/*
 * Holds one city's decoded state: its id, level, base and maximum values, last update time,
 * status, name, and four nested lists of resources, buildings, effects and statuses. getSchema
 * lets protostuff build the schema from these fields, and CityMessage uses that schema for its tag
 * 10 payload. The list getters return the stored lists without creating them, so each one may be
 * null when the server sent none.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.util.List;

/**
 * A city as the server sends it; CityInfo.parse converts it.
 */
public final class CityData {
	private long id;
	private int level;
	private int baseValue;
	private int maxValue;
	private long lastUpdate;
	private int status;
	private String name;
	private List<ResourceEntry> resources;
	private List<BuildingMessage> buildings;
	private List<BuildingEffect> effects;
	private List<BuildingEffectMessage> statuses;

	/**
	 * Protostuff's RuntimeSchema caches the schema per class, so repeated calls reuse the same
	 * schema.
	 */
	public static Schema<CityData> getSchema() {
		return RuntimeSchema.getSchema(CityData.class);
	}

	public final long getId() {
		return id;
	}

	public final int getLevel() {
		return level;
	}

	public final int getBaseValue() {
		return baseValue;
	}

	public final int getMaxValue() {
		return maxValue;
	}

	public final long getLastUpdate() {
		return lastUpdate;
	}

	public final int getStatus() {
		return status;
	}

	public final String getName() {
		return name;
	}

	public final List<ResourceEntry> getResourcesList() {
		return resources;
	}

	public final List<BuildingMessage> getBuildingsList() {
		return buildings;
	}

	public final List<BuildingEffect> getEffectsList() {
		return effects;
	}

	public final List<BuildingEffectMessage> getStatusesList() {
		return statuses;
	}
}
