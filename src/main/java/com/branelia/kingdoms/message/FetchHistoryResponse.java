package com.branelia.kingdoms.message;

import java.util.List;

public class FetchHistoryResponse {
    private List list;

    public FetchHistoryResponse() {}

    public FetchHistoryResponse(List list) {
        this.list = list;
    }

    public List getList() { return list; }
}
