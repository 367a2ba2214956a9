package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class SaveAccountRequest {
    private LevelCache player;

    public SaveAccountRequest() {}

    public SaveAccountRequest(LevelCache player) {
        this.player = player;
    }

    public LevelCache getPlayer() { return player; }
}
