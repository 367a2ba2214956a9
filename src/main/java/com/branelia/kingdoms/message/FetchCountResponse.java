package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchCountResponse {
    private NameTable result;

    public FetchCountResponse() {}

    public FetchCountResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
