package com.branelia.kingdoms.message;

import java.util.List;

public class FetchListSafeResponse {
    private List result;

    public FetchListSafeResponse() {}

    public FetchListSafeResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
