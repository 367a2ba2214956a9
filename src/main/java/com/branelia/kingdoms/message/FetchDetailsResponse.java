package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchDetailsResponse {
    private NameTable result;

    public FetchDetailsResponse() {}

    public FetchDetailsResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
