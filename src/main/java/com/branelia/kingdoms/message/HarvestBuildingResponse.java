/*
 * Response pairing a NameTable result with a Building update. Each is null after the no-argument
 * constructor and stored as given otherwise.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.NameTable;

public class HarvestBuildingResponse {
    private NameTable result;
    private Building update;

    public HarvestBuildingResponse() {}

    public HarvestBuildingResponse(NameTable result, Building update) {
        this.result = result;
        this.update = update;
    }

    public NameTable getResult() { return result; }
    public Building getUpdate() { return update; }
}
