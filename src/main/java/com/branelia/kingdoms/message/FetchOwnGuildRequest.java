/*
 * Request carrying a single int guild id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchOwnGuildRequest {
    private int guildId;

    public FetchOwnGuildRequest() {}

    public FetchOwnGuildRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
