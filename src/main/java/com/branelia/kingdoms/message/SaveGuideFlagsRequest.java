package com.branelia.kingdoms.message;

public class SaveGuideFlagsRequest {
    private int channel;
    private long fiefId;

    public SaveGuideFlagsRequest() {}

    public SaveGuideFlagsRequest(int channel, long fiefId) {
        this.channel = channel;
        this.fiefId = fiefId;
    }

    public int getChannel() { return channel; }
    public long getFiefId() { return fiefId; }
}
