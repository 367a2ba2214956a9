package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class FetchForAccountRequest {
    private LevelCache player;

    public FetchForAccountRequest() {}

    public FetchForAccountRequest(LevelCache player) {
        this.player = player;
    }

    public LevelCache getPlayer() { return player; }
}
