/*
 * Carries a single int, arg0, fixed at construction.
 */
package com.branelia.kingdoms.message;

public class FetchDetailRequest {
    private int arg0;

    public FetchDetailRequest() {}

    public FetchDetailRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
