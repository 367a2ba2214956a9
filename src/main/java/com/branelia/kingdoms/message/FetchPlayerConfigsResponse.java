/*
 * Response holding a raw List result, so element types go unchecked. It stays null without
 * constructor arguments.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPlayerConfigsResponse {
    private List result;

    public FetchPlayerConfigsResponse() {}

    public FetchPlayerConfigsResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
