/*
 * Carries an int action and a building id; unlike BuildOnFiefRequest it names no fief.
 */
package com.branelia.kingdoms.message;

public class BuildInCityRequest {
    private int action;
    private int buildingId;

    public BuildInCityRequest() {}

    public BuildInCityRequest(int action, int buildingId) {
        this.action = action;
        this.buildingId = buildingId;
    }

    public int getAction() { return action; }
    public int getBuildingId() { return buildingId; }
}
