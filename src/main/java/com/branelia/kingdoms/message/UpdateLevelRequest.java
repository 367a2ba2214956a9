package com.branelia.kingdoms.message;

public class UpdateLevelRequest {
    private int guildId;
    private int mode;

    public UpdateLevelRequest() {}

    public UpdateLevelRequest(int guildId, int mode) {
        this.guildId = guildId;
        this.mode = mode;
    }

    public int getGuildId() { return guildId; }
    public int getMode() { return mode; }
}
