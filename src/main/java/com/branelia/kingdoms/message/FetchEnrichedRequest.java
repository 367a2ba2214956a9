package com.branelia.kingdoms.message;

import java.util.List;

public class FetchEnrichedRequest {
    private List ids;

    public FetchEnrichedRequest() {}

    public FetchEnrichedRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
