/*
 * Response returning a long session id and a String session key. When built without arguments, the
 * id is zero and the key is null.
 */
package com.branelia.kingdoms.message;

public class OpenSessionResponse {
    private long sessionId;
    private String sessionKey;

    public OpenSessionResponse() {}

    public OpenSessionResponse(long sessionId, String sessionKey) {
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
    }

    public long getSessionId() { return sessionId; }
    public String getSessionKey() { return sessionKey; }
}
