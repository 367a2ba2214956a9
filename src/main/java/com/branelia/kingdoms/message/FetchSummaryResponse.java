package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchSummaryResponse {
    private NameTable result;

    public FetchSummaryResponse() {}

    public FetchSummaryResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
