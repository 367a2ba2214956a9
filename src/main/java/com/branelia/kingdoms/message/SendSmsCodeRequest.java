/*
 * Asks for an SMS code for the given account string, with a MessageType sent along as its type;
 * both fields are null by default.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.MessageType;

public class SendSmsCodeRequest {
    private MessageType type;
    private String account;

    public SendSmsCodeRequest() {}

    public SendSmsCodeRequest(MessageType type, String account) {
        this.type = type;
        this.account = account;
    }

    public MessageType getType() { return type; }
    public String getAccount() { return account; }
}
