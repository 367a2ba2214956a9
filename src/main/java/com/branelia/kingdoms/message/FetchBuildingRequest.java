package com.branelia.kingdoms.message;

public class FetchBuildingRequest {
    private long fiefId;

    public FetchBuildingRequest() {}

    public FetchBuildingRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
