package com.branelia.kingdoms.message;

public class FetchSessionRequest {
    private long armyId;

    public FetchSessionRequest() {}

    public FetchSessionRequest(long armyId) {
        this.armyId = armyId;
    }

    public long getArmyId() { return armyId; }
}
