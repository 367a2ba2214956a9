/*
 * Returns a speed-up's NameTable result alongside a cache2 Building; both stay null when the
 * no-argument constructor is used.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.NameTable;

public class SpeedUpResponse {
    private NameTable result;
    private Building buildingInfo;

    public SpeedUpResponse() {}

    public SpeedUpResponse(NameTable result, Building buildingInfo) {
        this.result = result;
        this.buildingInfo = buildingInfo;
    }

    public NameTable getResult() { return result; }
    public Building getBuildingInfo() { return buildingInfo; }
}
