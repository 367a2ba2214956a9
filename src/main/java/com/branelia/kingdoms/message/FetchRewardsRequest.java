package com.branelia.kingdoms.message;

public class FetchRewardsRequest {
    private int guildId;

    public FetchRewardsRequest() {}

    public FetchRewardsRequest(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() { return guildId; }
}
