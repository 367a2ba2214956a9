/*
 * Request carrying a whole Account object as player, null when built without arguments.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

public class LocateCityRequest {
    private Account player;

    public LocateCityRequest() {}

    public LocateCityRequest(Account player) {
        this.player = player;
    }

    public Account getPlayer() { return player; }
}
