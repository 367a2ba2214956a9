/*
 * Request carrying one int argument, which is zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchMaxLevelRequest {
    private int arg0;

    public FetchMaxLevelRequest() {}

    public FetchMaxLevelRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
