/*
 * Holds the NameTable result of a send-chat reply; it stays null under the no-argument
 * constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class SendChatMessageResponse {
    private NameTable result;

    public SendChatMessageResponse() {}

    public SendChatMessageResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
