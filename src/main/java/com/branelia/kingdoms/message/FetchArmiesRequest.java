/*
 * Carries a raw List of ids, stored as given.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchArmiesRequest {
    private List ids;

    public FetchArmiesRequest() {}

    public FetchArmiesRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
