package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchBuildingResponse {
    private NameTable result;

    public FetchBuildingResponse() {}

    public FetchBuildingResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
