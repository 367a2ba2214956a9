package com.branelia.kingdoms.message;

import java.util.List;

public class FetchListResponse {
    private List result;

    public FetchListResponse() {}

    public FetchListResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
