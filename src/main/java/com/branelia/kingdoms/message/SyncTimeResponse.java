/*
 * Holds the server time as one long, which is 0 when built with no arguments.
 */
package com.branelia.kingdoms.message;

public class SyncTimeResponse {
    private long serverTime;

    public SyncTimeResponse() {}

    public SyncTimeResponse(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() { return serverTime; }
}
