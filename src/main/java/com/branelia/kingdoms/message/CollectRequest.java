package com.branelia.kingdoms.message;

public class CollectRequest {
    private long fiefId;

    public CollectRequest() {}

    public CollectRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
