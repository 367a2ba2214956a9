package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

public class AccountResponse {
    private LevelCache result;

    public AccountResponse() {}

    public AccountResponse(LevelCache result) {
        this.result = result;
    }

    public LevelCache getResult() { return result; }
}
