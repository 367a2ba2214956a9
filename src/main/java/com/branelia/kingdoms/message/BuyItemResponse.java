/*
 * Wraps one NameTable result of the purchase; null after the empty constructor.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.NameTable;

public class BuyItemResponse {
    private NameTable result;

    public BuyItemResponse() {}

    public BuyItemResponse(NameTable result) {
        this.result = result;
    }

    public NameTable getResult() { return result; }
}
