package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleState;

public class FetchOwnGuildResponse {
    private BattleState result;

    public FetchOwnGuildResponse() {}

    public FetchOwnGuildResponse(BattleState result) {
        this.result = result;
    }

    public BattleState getResult() { return result; }
}
