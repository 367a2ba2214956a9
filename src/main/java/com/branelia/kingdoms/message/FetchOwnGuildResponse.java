/*
 * Response wrapping a single Family result, left null when built with the no-argument constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Family;

public class FetchOwnGuildResponse {
    private Family result;

    public FetchOwnGuildResponse() {}

    public FetchOwnGuildResponse(Family result) {
        this.result = result;
    }

    public Family getResult() { return result; }
}
