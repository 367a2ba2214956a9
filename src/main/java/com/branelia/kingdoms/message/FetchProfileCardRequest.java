/*
 * Request carrying one long id, zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class FetchProfileCardRequest {
    private long id;

    public FetchProfileCardRequest() {}

    public FetchProfileCardRequest(long id) {
        this.id = id;
    }

    public long getId() { return id; }
}
