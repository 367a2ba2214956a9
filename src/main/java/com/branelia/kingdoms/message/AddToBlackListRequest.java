/*
 * Carries a userId, a targetId and an int mode. The fields have getters only, so they are fixed
 * after construction.
 */
package com.branelia.kingdoms.message;

public class AddToBlackListRequest {
    private long userId;
    private long targetId;
    private int mode;

    public AddToBlackListRequest() {}

    public AddToBlackListRequest(long userId, long targetId, int mode) {
        this.userId = userId;
        this.targetId = targetId;
        this.mode = mode;
    }

    public long getUserId() { return userId; }
    public long getTargetId() { return targetId; }
    public int getMode() { return mode; }
}
