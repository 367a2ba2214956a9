package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchForAccountResponse {
    private NameTable result;

    public FetchForAccountResponse() {}

    public FetchForAccountResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
