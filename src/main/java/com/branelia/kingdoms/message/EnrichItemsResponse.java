/*
 * Holds the reply as a typed List of ItemInfo; it is null, not empty, after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.ItemInfo;

import java.util.List;

public class EnrichItemsResponse {
    private List<ItemInfo> result;

    public EnrichItemsResponse() {}

    public EnrichItemsResponse(List<ItemInfo> result) {
        this.result = result;
    }

    public List<ItemInfo> getResult() { return result; }
}
