package com.branelia.kingdoms.message;

public class UserDataResponse {
    private long sessionId;
    private String sessionKey;

    public UserDataResponse() {}

    public UserDataResponse(long sessionId, String sessionKey) {
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
    }

    public long getSessionId() { return sessionId; }
    public String getSessionKey() { return sessionKey; }
}
