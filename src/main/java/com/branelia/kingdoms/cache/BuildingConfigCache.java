/*
 * Parses each line with BuildingConfig.parse and keys it by id. The getters return a fallback
 * instead of null when the id has no row.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.BuildingConfig;

import java.util.ArrayList;
import java.util.List;

/** Building kinds and levels, keyed by id (see BuildingConfig.parse). */
public final class BuildingConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((BuildingConfig) row).getId();
	}

	public Object parseLine(String line) {
		return BuildingConfig.parse(line);
	}

	public String getFileName() {
		return "building.csv";
	}

	/** null when absent. */
	public final BuildingConfig getBuilding(int id) {
		return (BuildingConfig) records.get(id);
	}

	/** The building's costs (Reward rows), empty when absent. */
	public final List search(int id) {
		BuildingConfig config = getBuilding(id);
		// The new empty list is only for a missing id; otherwise whatever getCosts returns is
		// passed on.
		return config == null ? new ArrayList() : config.getCosts();
	}

	/** The troops a building holds, 0 when absent. */
	public final int getCapacity(int id) {
		BuildingConfig config = getBuilding(id);
		return config == null ? 0 : config.getCapacity();
	}
}
