package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchRecordResponse {
    private NameTable result;

    public FetchRecordResponse() {}

    public FetchRecordResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
