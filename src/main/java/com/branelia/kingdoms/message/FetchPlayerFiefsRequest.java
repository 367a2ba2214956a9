/*
 * Request naming one player by int user id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchPlayerFiefsRequest {
    private int userId;

    public FetchPlayerFiefsRequest() {}

    public FetchPlayerFiefsRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() { return userId; }
}
