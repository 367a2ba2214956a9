package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchByLabelResponse {
    private NameTable result;

    public FetchByLabelResponse() {}

    public FetchByLabelResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
