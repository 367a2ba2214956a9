package com.branelia.kingdoms.message;

public class SendActionRequest {
    private long arg0;
    private long arg1;
    private int arg2;

    public SendActionRequest() {}

    public SendActionRequest(long arg0, long arg1, int arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public long getArg0() { return arg0; }
    public long getArg1() { return arg1; }
    public int getArg2() { return arg2; }
}
