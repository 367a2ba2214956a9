package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleInfo;

import java.util.List;

public class FetchEnrichedResponse {
    private List<BattleInfo> result;

    public FetchEnrichedResponse() {}

    public FetchEnrichedResponse(List<BattleInfo> result) {
        this.result = result;
    }

    public List<BattleInfo> getResult() { return result; }
}
