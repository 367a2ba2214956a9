/*
 * Response holding a raw List result, null without constructor arguments, with element types
 * unchecked.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchVisibleResponse {
    private List result;

    public FetchVisibleResponse() {}

    public FetchVisibleResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
