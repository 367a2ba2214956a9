package com.branelia.kingdoms.message;

public class FetchSummaryRequest {
    private int action;
    private int buildingId;
    private long fiefId;

    public FetchSummaryRequest() {}

    public FetchSummaryRequest(int action, int buildingId, long fiefId) {
        this.action = action;
        this.buildingId = buildingId;
        this.fiefId = fiefId;
    }

    public int getAction() { return action; }
    public int getBuildingId() { return buildingId; }
    public long getFiefId() { return fiefId; }
}
