package com.branelia.kingdoms.message;

public class FetchItemRequest {
    private int buildingId;

    public FetchItemRequest() {}

    public FetchItemRequest(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getBuildingId() { return buildingId; }
}
