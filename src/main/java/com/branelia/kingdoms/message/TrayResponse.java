/*
 * Holds the TrayMessage list of a tray reply, stored as given; it stays null when built with no
 * arguments.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.TrayMessage;

import java.util.List;

public class TrayResponse {
    private List<TrayMessage> messages;

    public TrayResponse() {}

    public TrayResponse(List<TrayMessage> messages) {
        this.messages = messages;
    }

    public List<TrayMessage> getMessages() { return messages; }
}
