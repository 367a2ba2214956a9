package com.branelia.kingdoms.message;

import java.util.List;

public class FetchNotesResponse {
    private List result;

    public FetchNotesResponse() {}

    public FetchNotesResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
