/*
 * Request naming one player by int user id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchPlayerFiefIdsRequest {
    private int userId;

    public FetchPlayerFiefIdsRequest() {}

    public FetchPlayerFiefIdsRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() { return userId; }
}
