/*
 * Carries a protocol MessageType, an account string and two ints, mode and extra. All four are
 * fixed at construction and read through getters.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.MessageType;

public class BindAccountRequest {
    private MessageType type;
    private String account;
    private int mode;
    private int extra;

    public BindAccountRequest() {}

    public BindAccountRequest(MessageType type, String account, int mode, int extra) {
        this.type = type;
        this.account = account;
        this.mode = mode;
        this.extra = extra;
    }

    public MessageType getType() { return type; }
    public String getAccount() { return account; }
    public int getMode() { return mode; }
    public int getExtra() { return extra; }
}
