/*
 * Response wrapping a single Profile result, left null when built with the no-argument
 * constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Profile;

public class FetchProfileResponse {
    private Profile result;

    public FetchProfileResponse() {}

    public FetchProfileResponse(Profile result) {
        this.result = result;
    }

    public Profile getResult() { return result; }
}
