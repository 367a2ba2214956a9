/*
 * Carries a single long, arg0, fixed at construction.
 */
package com.branelia.kingdoms.message;

public class CountItemsRequest {
    private long arg0;

    public CountItemsRequest() {}

    public CountItemsRequest(long arg0) {
        this.arg0 = arg0;
    }

    public long getArg0() { return arg0; }
}
