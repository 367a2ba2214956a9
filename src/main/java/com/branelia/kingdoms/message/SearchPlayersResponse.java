/*
 * Holds a search's untyped result list, which is an empty list rather than null by default.
 */
package com.branelia.kingdoms.message;

import java.util.ArrayList;
import java.util.List;

public class SearchPlayersResponse {
    /** empty lists travel as none at all */
    private List result = new ArrayList();

    public SearchPlayersResponse() {}

    /**
     * The given list replaces the empty default, so passing null makes getResult return null.
     */
    public SearchPlayersResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
