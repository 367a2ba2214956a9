/*
 * Response wrapping a single MapInfo result, null when built with the no-argument constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.MapInfo;

public class FetchMapResponse {
    private MapInfo result;

    public FetchMapResponse() {}

    public FetchMapResponse(MapInfo result) {
        this.result = result;
    }

    public MapInfo getResult() { return result; }
}
