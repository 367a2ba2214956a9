package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.DrawResult;

public class FetchReportResponse {
    private DrawResult result;

    public FetchReportResponse() {}

    public FetchReportResponse(DrawResult result) {
        this.result = result;
    }

    public DrawResult getResult() { return result; }
}
