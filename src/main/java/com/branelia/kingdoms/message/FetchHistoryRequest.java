package com.branelia.kingdoms.message;

public class FetchHistoryRequest {
    private long armyId;

    public FetchHistoryRequest() {}

    public FetchHistoryRequest(long armyId) {
        this.armyId = armyId;
    }

    public long getArmyId() { return armyId; }
}
