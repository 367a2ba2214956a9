package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class RefreshAccountRequest {
    private LevelCache player;

    public RefreshAccountRequest() {}

    public RefreshAccountRequest(LevelCache player) {
        this.player = player;
    }

    public LevelCache getPlayer() { return player; }
}
