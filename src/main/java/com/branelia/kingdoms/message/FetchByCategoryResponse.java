package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchByCategoryResponse {
    private List result = new ArrayList();

    public FetchByCategoryResponse() {}

    public FetchByCategoryResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
