/*
 * Request carrying a single int guild id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchGuildRequest {
    private int guildId;

    public FetchGuildRequest() {}

    public FetchGuildRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
