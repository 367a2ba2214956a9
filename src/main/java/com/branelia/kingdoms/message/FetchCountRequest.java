package com.branelia.kingdoms.message;

public class FetchCountRequest {
    private int channel;
    private long fiefId;

    public FetchCountRequest() {}

    public FetchCountRequest(int channel, long fiefId) {
        this.channel = channel;
        this.fiefId = fiefId;
    }

    public int getChannel() { return channel; }
    public long getFiefId() { return fiefId; }
}
