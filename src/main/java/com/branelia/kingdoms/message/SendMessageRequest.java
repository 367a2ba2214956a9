package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.MessageType;

public class SendMessageRequest {
    private MessageType type;
    private String account;

    public SendMessageRequest() {}

    public SendMessageRequest(MessageType type, String account) {
        this.type = type;
        this.account = account;
    }

    public MessageType getType() { return type; }
    public String getAccount() { return account; }
}
