/*
 * Names what to speed up by an int building id and a long army id; both are 0 by default.
 */
package com.branelia.kingdoms.message;

public class SpeedUpRequest {
    private int buildingId;
    private long armyId;

    public SpeedUpRequest() {}

    public SpeedUpRequest(int buildingId, long armyId) {
        this.buildingId = buildingId;
        this.armyId = armyId;
    }

    public int getBuildingId() { return buildingId; }
    public long getArmyId() { return armyId; }
}
