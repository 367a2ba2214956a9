/*
 * Request carrying four int arguments, held in constructor order and returned unchanged by
 * matching getters. The no-argument constructor leaves all four at zero, and since all share one
 * type, swapped arguments still compile.
 */
package com.branelia.kingdoms.message;

public class FetchGridRequest {
    private int arg0;
    private int arg1;
    private int arg2;
    private int arg3;

    public FetchGridRequest() {}

    public FetchGridRequest(int arg0, int arg1, int arg2, int arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public int getArg0() { return arg0; }
    public int getArg1() { return arg1; }
    public int getArg2() { return arg2; }
    public int getArg3() { return arg3; }
}
