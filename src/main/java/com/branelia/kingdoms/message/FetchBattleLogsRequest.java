/*
 * Carries one army id as a long, fixed at construction.
 */
package com.branelia.kingdoms.message;

public class FetchBattleLogsRequest {
    private long armyId;

    public FetchBattleLogsRequest() {}

    public FetchBattleLogsRequest(long armyId) {
        this.armyId = armyId;
    }

    public long getArmyId() { return armyId; }
}
