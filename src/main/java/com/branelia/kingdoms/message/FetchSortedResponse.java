package com.branelia.kingdoms.message;

import java.util.List;

public class FetchSortedResponse {
    private List result;

    public FetchSortedResponse() {}

    public FetchSortedResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
