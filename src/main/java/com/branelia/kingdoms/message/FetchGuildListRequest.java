/*
 * Request holding an int start index and an int page size. Both are zero when built without
 * arguments, and swapped arguments still compile.
 */
package com.branelia.kingdoms.message;

public class FetchGuildListRequest {
    private int startIndex;
    private int pageSize;

    public FetchGuildListRequest() {}

    public FetchGuildListRequest(int startIndex, int pageSize) {
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    public int getStartIndex() { return startIndex; }
    public int getPageSize() { return pageSize; }
}
