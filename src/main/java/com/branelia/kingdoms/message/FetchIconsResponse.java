package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.Family;

public class FetchIconsResponse {
    private Family result;

    public FetchIconsResponse() {}

    public FetchIconsResponse(Family result) {
        this.result = result;
    }

    public Family getResult() { return result; }
}
