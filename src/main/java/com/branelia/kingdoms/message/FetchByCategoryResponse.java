package com.branelia.kingdoms.message;

import java.util.List;

public class FetchByCategoryResponse {
    private List result;

    public FetchByCategoryResponse() {}

    public FetchByCategoryResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
