/*
 * Wraps a protocol DrawResult rather than a NameTable; null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.DrawResult;

public class DrawCardResponse {
    private DrawResult result;

    public DrawCardResponse() {}

    public DrawCardResponse(DrawResult result) {
        this.result = result;
    }

    public DrawResult getResult() { return result; }
}
