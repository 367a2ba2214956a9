/*
 * Carries a guild id and a user id, both int and fixed after construction.
 */
package com.branelia.kingdoms.message;

public class CancelGuildInviteRequest {
    private int guildId;
    private int userId;

    public CancelGuildInviteRequest() {}

    public CancelGuildInviteRequest(int guildId, int userId) {
        this.guildId = guildId;
        this.userId = userId;
    }

    public int getGuildId() { return guildId; }
    public int getUserId() { return userId; }
}
