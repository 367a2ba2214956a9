package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleDetail;

public class FetchSessionResponse extends BattleResponse {
    public FetchSessionResponse() {}

    public FetchSessionResponse(BattleData battle, BattleDetail detail) {
        super(battle, detail);
    }
}
