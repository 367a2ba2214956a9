package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleState;
import com.branelia.kingdoms.protocol.GuildInfo;

public class SaveGuildInfoResponse {
    private BattleState family;
    private GuildInfo info;

    public SaveGuildInfoResponse() {}

    public SaveGuildInfoResponse(BattleState family, GuildInfo info) {
        this.family = family;
        this.info = info;
    }

    public BattleState getFamily() { return family; }
    public GuildInfo getInfo() { return info; }
}
