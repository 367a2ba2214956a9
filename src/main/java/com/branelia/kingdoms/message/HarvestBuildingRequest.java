/*
 * Request naming one building by int id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class HarvestBuildingRequest {
    private int buildingId;

    public HarvestBuildingRequest() {}

    public HarvestBuildingRequest(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getBuildingId() { return buildingId; }
}
