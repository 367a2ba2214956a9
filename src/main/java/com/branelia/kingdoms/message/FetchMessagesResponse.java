package com.branelia.kingdoms.message;

import java.util.List;

public class FetchMessagesResponse {
    private List result;

    public FetchMessagesResponse() {}

    public FetchMessagesResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
