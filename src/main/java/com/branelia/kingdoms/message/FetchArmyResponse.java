package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchArmyResponse {
    private NameTable result;

    public FetchArmyResponse() {}

    public FetchArmyResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
