/*
 * Response holding a raw List result. It is an empty list by default and otherwise the exact
 * reference passed in.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class FetchPlayersResponse {
    private List result = new ArrayList();

    public FetchPlayersResponse() {}

    public FetchPlayersResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
