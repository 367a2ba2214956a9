package com.branelia.kingdoms.message;

public class FetchIconsRequest {
    private int guildId;

    public FetchIconsRequest() {}

    public FetchIconsRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
