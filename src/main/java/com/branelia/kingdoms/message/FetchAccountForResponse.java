package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.NameTable;

public class FetchAccountForResponse {
    private NameTable result;
    private Building buildingInfo;

    public FetchAccountForResponse() {}

    public FetchAccountForResponse(NameTable result, Building buildingInfo) {
        this.result = result;
        this.buildingInfo = buildingInfo;
    }

    public NameTable getResult() { return result; }
    public Building getBuildingInfo() { return buildingInfo; }
}
