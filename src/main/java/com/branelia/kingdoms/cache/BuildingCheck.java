/*
 * Answers prerequisite questions from GameConfig.buildingConfig and the buildings in
 * GameState.cityInfo. getPreBuilding follows a row's preBuilding id to another row, and the text
 * methods turn that row into a message with its name and level.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;

/** A building's prerequisite: the building (kind and level) its preBuilding column names. */
public final class BuildingCheck {

	/** Whether the table has the building (a kind at a level that can be built). */
	public static boolean isBuildable(int id) {
		return GameConfig.buildingConfig.getBuilding(id) != null;
	}

	/** "" when the building needs none. */
	public static String getPreBuildingText(int id) {
		BuildingConfig pre = getPreBuilding(id);
		return pre == null ? "" : "需要建造【" + pre.getName() + "】Lv" + pre.getLevel();
	}

	/** "" when every condition is met: the city holds the preBuilding's kind at its level or higher. */
	public static String getUnmetConditionText(int id) {
		BuildingConfig pre = getPreBuilding(id);
		Building built = pre == null ? null : findBuilt(pre.getType());
		// With no prerequisite, both tests see null and getPreBuildingText gives "". With a
		// level-3 prerequisite and a level-2 building of that kind, the message is returned.
		return built == null || built.getConfig().getLevel() < pre.getLevel() ? getPreBuildingText(id) : "";
	}

	/** The city's building of the kind (BuildingConfig type), or null when it has none. */
	public static Building findBuilt(int type) {
		// Needs GameState.cityInfo to be set; the first building of the kind is returned.
		for (Object o : GameState.cityInfo.getBuildings())
			if (((Building) o).getConfig().getType() == type)
				return (Building) o;
		return null;
	}

	private static BuildingConfig getPreBuilding(int id) {
		BuildingConfig config = GameConfig.buildingConfig.getBuilding(id);
		// A preBuilding id with no row counts as no prerequisite.
		return config == null ? null : GameConfig.buildingConfig.getBuilding(config.getPreBuilding());
	}
}
