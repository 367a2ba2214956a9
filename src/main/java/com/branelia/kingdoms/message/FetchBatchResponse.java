package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchBatchResponse {
    private NameTable result;

    public FetchBatchResponse() {}

    public FetchBatchResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
