/*
 * Request carrying two int arguments. Since both are int, swapping them at construction still
 * compiles.
 */
package com.branelia.kingdoms.message;

public class FetchRankRequest {
    private int arg0;
    private int arg1;

    public FetchRankRequest() {}

    public FetchRankRequest(int arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public int getArg0() { return arg0; }
    public int getArg1() { return arg1; }
}
