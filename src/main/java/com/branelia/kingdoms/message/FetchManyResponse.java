package com.branelia.kingdoms.message;

import java.util.List;

public class FetchManyResponse {
    private List result;

    public FetchManyResponse() {}

    public FetchManyResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
