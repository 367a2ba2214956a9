package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class FetchTeamResponse {
    private NameTable result;

    public FetchTeamResponse() {}

    public FetchTeamResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
