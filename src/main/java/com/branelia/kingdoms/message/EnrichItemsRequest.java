/*
 * Carries a raw List of ids whose element types are unchecked.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class EnrichItemsRequest {
    private List ids;

    public EnrichItemsRequest() {}

    public EnrichItemsRequest(List ids) {
        this.ids = ids;
    }

    public List getIds() { return ids; }
}
