package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class RefreshAccountResponse {
    private LevelCache result;

    public RefreshAccountResponse() {}

    public RefreshAccountResponse(LevelCache result) {
        this.result = result;
    }

    public LevelCache getResult() { return result; }
}
