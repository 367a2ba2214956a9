/*
 * Request carrying a raw List of ids, stored by reference and null by default.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPlayerConfigsRequest {
    private List ids;

    public FetchPlayerConfigsRequest() {}

    public FetchPlayerConfigsRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
