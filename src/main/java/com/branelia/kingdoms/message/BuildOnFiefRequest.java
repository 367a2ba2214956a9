/*
 * Carries the same action and buildingId as BuildInCityRequest, plus a long fiefId. All three are
 * fixed at construction.
 */
package com.branelia.kingdoms.message;

public class BuildOnFiefRequest {
    private int action;
    private int buildingId;
    private long fiefId;

    public BuildOnFiefRequest() {}

    public BuildOnFiefRequest(int action, int buildingId, long fiefId) {
        this.action = action;
        this.buildingId = buildingId;
        this.fiefId = fiefId;
    }

    public int getAction() { return action; }
    public int getBuildingId() { return buildingId; }
    public long getFiefId() { return fiefId; }
}
