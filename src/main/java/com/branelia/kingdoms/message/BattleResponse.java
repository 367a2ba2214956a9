/*
 * Pairs a BattleData with its BattleDetail, and FetchBattleResponse extends it without adding
 * anything. Both fields are null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleDetail;

/** Battle session of an army (the reply of ServerApi.fetchBattle). */
public class BattleResponse {
    private BattleData battle;
    private BattleDetail detail;

    public BattleResponse() {}

    public BattleResponse(BattleData battle, BattleDetail detail) {
        this.battle = battle;
        this.detail = detail;
    }

    public BattleData getBattle() { return battle; }
    public BattleDetail getDetail() { return detail; }
}
