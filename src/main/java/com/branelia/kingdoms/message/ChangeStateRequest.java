package com.branelia.kingdoms.message;

public class ChangeStateRequest {
    private int guildId;
    private int userId;

    public ChangeStateRequest() {}

    public ChangeStateRequest(int guildId, int userId) {
        this.guildId = guildId;
        this.userId = userId;
    }

    public int getGuildId() { return guildId; }
    public int getUserId() { return userId; }
}
