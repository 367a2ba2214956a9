/*
 * Request naming a city by int id together with a 64-bit flags value, both zero by default.
 */
package com.branelia.kingdoms.message;

public class FetchMapRequest {
    private int cityId;
    private long flags;

    public FetchMapRequest() {}

    public FetchMapRequest(int cityId, long flags) {
        this.cityId = cityId;
        this.flags = flags;
    }

    public int getCityId() { return cityId; }
    public long getFlags() { return flags; }
}
