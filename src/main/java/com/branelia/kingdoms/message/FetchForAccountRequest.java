package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

public class FetchForAccountRequest {
    private Account player;

    public FetchForAccountRequest() {}

    public FetchForAccountRequest(Account player) {
        this.player = player;
    }

    public Account getPlayer() { return player; }
}
