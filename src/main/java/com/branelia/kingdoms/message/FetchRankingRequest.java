package com.branelia.kingdoms.message;

public class FetchRankingRequest {
    private int startIndex;
    private int pageSize;

    public FetchRankingRequest() {}

    public FetchRankingRequest(int startIndex, int pageSize) {
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    public int getStartIndex() { return startIndex; }
    public int getPageSize() { return pageSize; }
}
