/*
 * Holds a building id and its list of statuses. getEffects returns the stored list itself, which
 * is null if it was never set.
 */
package com.branelia.kingdoms.protocol;

import java.util.List;

/**
 * A building as the server sends it; Building.fromData converts it.
 */
public final class BuildingMessage {
	private int buildingId;
	private List<BuildingEffectMessage> effects;

	public final Integer getBuildingId() {
		return buildingId;
	}

	public final List<BuildingEffectMessage> getEffects() {
		return effects;
	}
}
