package com.branelia.kingdoms.message;

public class FetchSingleRequest {
    private long arg0;

    public FetchSingleRequest() {}

    public FetchSingleRequest(long arg0) {
        this.arg0 = arg0;
    }

    public long getArg0() { return arg0; }
}
