package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchManyResponse {
    private List result = new ArrayList();

    public FetchManyResponse() {}

    public FetchManyResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
