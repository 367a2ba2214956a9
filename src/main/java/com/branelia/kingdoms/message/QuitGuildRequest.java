/*
 * Request carrying a single int guild id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class QuitGuildRequest {
    private int guildId;

    public QuitGuildRequest() {}

    public QuitGuildRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
