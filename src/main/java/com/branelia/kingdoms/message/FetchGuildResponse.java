package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleState;

public class FetchGuildResponse {
    private BattleState result;

    public FetchGuildResponse() {}

    public FetchGuildResponse(BattleState result) {
        this.result = result;
    }

    public BattleState getResult() { return result; }
}
