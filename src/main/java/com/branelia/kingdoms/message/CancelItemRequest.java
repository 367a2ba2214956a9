/*
 * Carries a single int, arg0, with a getter and no setter.
 */
package com.branelia.kingdoms.message;

public class CancelItemRequest {
    private int arg0;

    public CancelItemRequest() {}

    public CancelItemRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
