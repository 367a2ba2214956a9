package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class LocateCityRequest {
    private LevelCache player;

    public LocateCityRequest() {}

    public LocateCityRequest(LevelCache player) {
        this.player = player;
    }

    public LevelCache getPlayer() { return player; }
}
