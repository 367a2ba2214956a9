/*
 * Carries the army id, a long, whose battle session is requested.
 */
package com.branelia.kingdoms.message;

public class FetchBattleRequest {
    private long armyId;

    public FetchBattleRequest() {}

    public FetchBattleRequest(long armyId) {
        this.armyId = armyId;
    }

    public long getArmyId() { return armyId; }
}
