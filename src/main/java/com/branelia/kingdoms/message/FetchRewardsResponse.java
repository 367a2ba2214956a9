package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleState;

public class FetchRewardsResponse {
    private BattleState result;

    public FetchRewardsResponse() {}

    public FetchRewardsResponse(BattleState result) {
        this.result = result;
    }

    public BattleState getResult() { return result; }
}
