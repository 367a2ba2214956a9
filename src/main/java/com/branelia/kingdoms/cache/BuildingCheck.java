package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.BuildingConfig;

/** A building's prerequisite: the building (kind and level) its preBuilding column names. */
public final class BuildingCheck {

	public static boolean isBuildable(int id) {
		BuildingConfig pre = getPreBuilding(id);
		return pre == null || GameState.cityInfo.findBuildingByKind(pre) != null;
	}

	/** "" when the building needs none. */
	public static String getPreBuildingText(int id) {
		BuildingConfig pre = getPreBuilding(id);
		return pre == null ? "" : "需要建造【" + pre.getName() + "】Lv" + pre.getLevel();
	}

	/** "" when every condition is met. */
	public static String getUnmetConditionText(int id) {
		return isBuildable(id) ? "" : getPreBuildingText(id);
	}

	private static BuildingConfig getPreBuilding(int id) {
		BuildingConfig config = GameConfig.buildingConfig.getBuilding(id);
		return config == null ? null : GameConfig.buildingConfig.getBuilding(config.getPreBuilding());
	}
}
