package com.branelia.kingdoms.message;

public class DismissRequest {
    private int guildId;

    public DismissRequest() {}

    public DismissRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
