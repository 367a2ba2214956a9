/*
 * Carries a raw List of ids, stored as given.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchBattlesRequest {
    private List ids;

    public FetchBattlesRequest() {}

    public FetchBattlesRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
