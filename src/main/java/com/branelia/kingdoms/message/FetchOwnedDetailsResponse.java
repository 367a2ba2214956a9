package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.Entry;

import java.util.List;

public class FetchOwnedDetailsResponse {
    private List<Entry> result;

    public FetchOwnedDetailsResponse() {}

    public FetchOwnedDetailsResponse(List<Entry> result) {
        this.result = result;
    }

    public List<Entry> getResult() { return result; }
}
