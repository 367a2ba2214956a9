package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchSingleResponse {
    private NameTable result;

    public FetchSingleResponse() {}

    public FetchSingleResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
