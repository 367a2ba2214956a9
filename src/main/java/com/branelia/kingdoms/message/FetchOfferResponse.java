package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchOfferResponse {
    private NameTable result;

    public FetchOfferResponse() {}

    public FetchOfferResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
