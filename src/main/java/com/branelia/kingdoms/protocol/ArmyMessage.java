/*
 * Carries one army or fief record decoded from the server. Plain getters expose the fields, and
 * hasBuilding and hasMovement report whether the nested building or movement arrived before a
 * caller reads it.
 */
package com.branelia.kingdoms.protocol;

/**
 * An army or fief as the server sends it; Army.fromData converts it.
 */
public final class ArmyMessage {
	private long armyId;
	private int unitId;
	private BuildingMessage building;
	private int ownerCityId;
	private int population;
	private int state;
	private int stage;
	private ArmyInfo movement;
	private int level;
	private int targetCityId;

	public final long getArmyId() {
		return armyId;
	}

	/**
	 * The int field is boxed on return, so the result is never null, and an absent unit reads as
	 * 0.
	 */
	public final Integer getUnitId() {
		return unitId;
	}

	public final BuildingMessage getBuilding() {
		return building;
	}

	public final boolean hasBuilding() {
		return building != null;
	}

	public final int getOwnerCityId() {
		return ownerCityId;
	}

	public final int getPopulation() {
		return population;
	}

	public final int getState() {
		return state;
	}

	public final int getStage() {
		return stage;
	}

	public final ArmyInfo getMovement() {
		return movement;
	}

	public final boolean hasMovement() {
		return movement != null;
	}

	public final int getLevel() {
		return level;
	}

	public final int getTargetCityId() {
		return targetCityId;
	}
}
