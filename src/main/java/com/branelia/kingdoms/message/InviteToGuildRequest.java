/*
 * Request pairing an int guild id with an int user id. Because both are int, swapping them at
 * construction still compiles.
 */
package com.branelia.kingdoms.message;

public class InviteToGuildRequest {
    private int guildId;
    private int userId;

    public InviteToGuildRequest() {}

    public InviteToGuildRequest(int guildId, int userId) {
        this.guildId = guildId;
        this.userId = userId;
    }

    public int getGuildId() { return guildId; }
    public int getUserId() { return userId; }
}
