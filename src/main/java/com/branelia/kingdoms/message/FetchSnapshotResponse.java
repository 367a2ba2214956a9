/*
 * Response wrapping a single PlayerSnapshot result, left null when built with the no-argument
 * constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.PlayerSnapshot;

public class FetchSnapshotResponse {
    private PlayerSnapshot result;

    public FetchSnapshotResponse() {}

    public FetchSnapshotResponse(PlayerSnapshot result) {
        this.result = result;
    }

    public PlayerSnapshot getResult() { return result; }
}
