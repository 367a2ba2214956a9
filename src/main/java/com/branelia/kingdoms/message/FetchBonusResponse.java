package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchBonusResponse {
    private NameTable result;

    public FetchBonusResponse() {}

    public FetchBonusResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
