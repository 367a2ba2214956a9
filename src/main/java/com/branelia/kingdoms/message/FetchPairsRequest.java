/*
 * Request carrying two raw List arguments, stored by reference without copying or checking their
 * sizes or element types.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPairsRequest {
    private List arg0;
    private List arg1;

    public FetchPairsRequest() {}

    public FetchPairsRequest(List arg0, List arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public List getArg0() { return arg0; }
    public List getArg1() { return arg1; }
}
