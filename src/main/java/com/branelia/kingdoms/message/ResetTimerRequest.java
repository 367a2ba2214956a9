package com.branelia.kingdoms.message;

public class ResetTimerRequest {
    private long fiefId;

    public ResetTimerRequest() {}

    public ResetTimerRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
