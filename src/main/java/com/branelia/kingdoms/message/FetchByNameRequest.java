/*
 * Carries a single String, arg0, fixed at construction.
 */
package com.branelia.kingdoms.message;

public class FetchByNameRequest {
    private String arg0;

    public FetchByNameRequest() {}

    public FetchByNameRequest(String arg0) {
        this.arg0 = arg0;
    }

    public String getArg0() { return arg0; }
}
