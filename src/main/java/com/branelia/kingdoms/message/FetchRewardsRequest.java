package com.branelia.kingdoms.message;

public class FetchRewardsRequest {
    private int arg0;

    public FetchRewardsRequest() {}

    public FetchRewardsRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
