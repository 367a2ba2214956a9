package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleState;

public class FetchIconsResponse {
    private BattleState result;

    public FetchIconsResponse() {}

    public FetchIconsResponse(BattleState result) {
        this.result = result;
    }

    public BattleState getResult() { return result; }
}
