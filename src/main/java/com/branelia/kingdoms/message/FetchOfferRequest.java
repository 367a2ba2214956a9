package com.branelia.kingdoms.message;

public class FetchOfferRequest {
    private int action;
    private int buildingId;

    public FetchOfferRequest() {}

    public FetchOfferRequest(int action, int buildingId) {
        this.action = action;
        this.buildingId = buildingId;
    }

    public int getAction() { return action; }
    public int getBuildingId() { return buildingId; }
}
