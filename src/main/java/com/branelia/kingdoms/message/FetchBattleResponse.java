/*
 * Reuses BattleResponse's battle and detail fields; its constructor only forwards both to super.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleDetail;

public class FetchBattleResponse extends BattleResponse {
    public FetchBattleResponse() {}

    public FetchBattleResponse(BattleData battle, BattleDetail detail) {
        super(battle, detail);
    }
}
