/*
 * Request carrying a raw List of ids, stored by reference and null by default.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchVisibleRequest {
    private List ids;

    public FetchVisibleRequest() {}

    public FetchVisibleRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
