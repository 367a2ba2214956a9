/*
 * Carries an Account, under the name player, to be saved; the no-argument constructor leaves it
 * null.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

public class SaveAccountRequest {
    private Account player;

    public SaveAccountRequest() {}

    public SaveAccountRequest(Account player) {
        this.player = player;
    }

    public Account getPlayer() { return player; }
}
