package com.branelia.kingdoms.message;

import java.util.List;

public class FetchListSafeRequest {
    private List ids;

    public FetchListSafeRequest() {}

    public FetchListSafeRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
