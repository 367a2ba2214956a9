/*
 * Request carrying one long id, zero by default.
 */
package com.branelia.kingdoms.message;

public class FetchProfileRequest {
    private long id;

    public FetchProfileRequest() {}

    public FetchProfileRequest(long id) {
        this.id = id;
    }

    public long getId() { return id; }
}
