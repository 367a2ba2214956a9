/*
 * Request carrying a long argument followed by an int argument, both zero by default.
 */
package com.branelia.kingdoms.message;

public class FetchOwnerRequest {
    private long arg0;
    private int arg1;

    public FetchOwnerRequest() {}

    public FetchOwnerRequest(long arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public long getArg0() { return arg0; }
    public int getArg1() { return arg1; }
}
