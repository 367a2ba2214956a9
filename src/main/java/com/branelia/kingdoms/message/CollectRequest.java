package com.branelia.kingdoms.message;

public class CollectRequest {
    private long arg0;

    public CollectRequest() {}

    public CollectRequest(long arg0) {
        this.arg0 = arg0;
    }

    public long getArg0() { return arg0; }
}
