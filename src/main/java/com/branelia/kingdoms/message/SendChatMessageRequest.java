/*
 * Carries a chat message: its int type, the int id of its target and its text. The ints default to
 * 0 and the text to null.
 */
package com.branelia.kingdoms.message;

public class SendChatMessageRequest {
    private int type;
    private int targetId;
    private String text;

    public SendChatMessageRequest() {}

    public SendChatMessageRequest(int type, int targetId, String text) {
        this.type = type;
        this.targetId = targetId;
        this.text = text;
    }

    public int getType() { return type; }
    public int getTargetId() { return targetId; }
    public String getText() { return text; }
}
