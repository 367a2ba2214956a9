package com.branelia.kingdoms.message;

public class SetFlagRequest {
    private int guildId;
    private int userId;

    public SetFlagRequest() {}

    public SetFlagRequest(int guildId, int userId) {
        this.guildId = guildId;
        this.userId = userId;
    }

    public int getGuildId() { return guildId; }
    public int getUserId() { return userId; }
}
