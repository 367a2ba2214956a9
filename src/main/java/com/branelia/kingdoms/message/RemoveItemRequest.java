/*
 * Carries one int, arg0, as the whole of a remove-item request.
 */
package com.branelia.kingdoms.message;

public class RemoveItemRequest {
    private int arg0;

    public RemoveItemRequest() {}

    public RemoveItemRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
