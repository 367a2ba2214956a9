/*
 * Reply bundling a list of Integer results, an Account, a raw rewards List and an int state. All
 * four are fixed at construction and exposed only through getters.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Account;

import java.util.List;

/** Reply of a lucky-wheel draw: three 1-based results. */
public class GambleResp {
    private List<Integer> results;
    private Account account;
    /**
     * Raw List, so the type of reward elements goes unchecked.
     */
    private List rewards;
    /**
     * Primitive, so it reads zero rather than null when the no-argument constructor is used.
     */
    private int state;

    public GambleResp() {}

    public GambleResp(List<Integer> results, Account account, List rewards, int state) {
        this.results = results;
        this.account = account;
        this.rewards = rewards;
        this.state = state;
    }

    public List<Integer> getResults() { return results; }
    public Account getAccount() { return account; }
    public List getRewards() { return rewards; }
    public int getState() { return state; }
}
