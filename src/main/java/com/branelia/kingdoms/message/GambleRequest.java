/*
 * Request carrying a single int type, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class GambleRequest {
    private int type;

    public GambleRequest() {}

    public GambleRequest(int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
