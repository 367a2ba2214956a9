package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.LevelCache;

import java.util.List;

/** Reply of a lucky-wheel draw: three 1-based results. */
public class GambleResp {
    private List<Integer> results;
    private LevelCache account;
    private List rewards;
    private int state;

    public GambleResp() {}

    public GambleResp(List<Integer> results, LevelCache account, List rewards, int state) {
        this.results = results;
        this.account = account;
        this.rewards = rewards;
        this.state = state;
    }

    public List<Integer> getResults() { return results; }
    public LevelCache getAccount() { return account; }
    public List getRewards() { return rewards; }
    public int getState() { return state; }
}
