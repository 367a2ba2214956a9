package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchSortedResponse {
    /** empty lists travel as none at all */
    private List result = new ArrayList();

    public FetchSortedResponse() {}

    public FetchSortedResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
