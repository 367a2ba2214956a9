package com.branelia.kingdoms.message;

public class FetchAccountForRequest {
    private int buildingId;
    private long armyId;

    public FetchAccountForRequest() {}

    public FetchAccountForRequest(int buildingId, long armyId) {
        this.buildingId = buildingId;
        this.armyId = armyId;
    }

    public int getBuildingId() { return buildingId; }
    public long getArmyId() { return armyId; }
}
