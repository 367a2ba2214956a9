package com.branelia.kingdoms.message;

public class FetchBitmapRequest {
    private int arg0;
    private int mask;

    public FetchBitmapRequest() {}

    public FetchBitmapRequest(int arg0, int mask) {
        this.arg0 = arg0;
        this.mask = mask;
    }

    public int getArg0() { return arg0; }
    public int getMask() { return mask; }
}
