package com.branelia.kingdoms.message;

public class SendActionRequest {
    private long userId;
    private long targetId;
    private int mode;

    public SendActionRequest() {}

    public SendActionRequest(long userId, long targetId, int mode) {
        this.userId = userId;
        this.targetId = targetId;
        this.mode = mode;
    }

    public long getUserId() { return userId; }
    public long getTargetId() { return targetId; }
    public int getMode() { return mode; }
}
