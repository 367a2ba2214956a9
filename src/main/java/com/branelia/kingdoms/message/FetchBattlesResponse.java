/*
 * Holds a typed List of BattleInfo; unlike FetchArmiesResponse it starts null, not empty.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.BattleInfo;

import java.util.List;

public class FetchBattlesResponse {
    private List<BattleInfo> result;

    public FetchBattlesResponse() {}

    public FetchBattlesResponse(List<BattleInfo> result) {
        this.result = result;
    }

    public List<BattleInfo> getResult() { return result; }
}
