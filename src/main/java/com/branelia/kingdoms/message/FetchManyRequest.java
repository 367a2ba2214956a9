package com.branelia.kingdoms.message;

import java.util.List;

public class FetchManyRequest {
    private List ids;

    public FetchManyRequest() {}

    public FetchManyRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
