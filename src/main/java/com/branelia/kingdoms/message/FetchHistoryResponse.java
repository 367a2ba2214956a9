package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchHistoryResponse {
    private List list = new ArrayList();

    public FetchHistoryResponse() {}

    public FetchHistoryResponse(List list) {
        this.list = list;
    }

    public List getList() { return list; }
}
