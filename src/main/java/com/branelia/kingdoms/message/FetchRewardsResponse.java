package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Family;

public class FetchRewardsResponse {
    private Family result;

    public FetchRewardsResponse() {}

    public FetchRewardsResponse(Family result) {
        this.result = result;
    }

    public Family getResult() { return result; }
}
