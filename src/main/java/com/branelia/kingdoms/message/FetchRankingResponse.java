package com.branelia.kingdoms.message;

import java.util.List;

public class FetchRankingResponse {
    private List result;

    public FetchRankingResponse() {}

    public FetchRankingResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
