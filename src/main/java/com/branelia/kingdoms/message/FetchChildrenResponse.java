package com.branelia.kingdoms.message;

import java.util.List;

public class FetchChildrenResponse {
    private List result;

    public FetchChildrenResponse() {}

    public FetchChildrenResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
