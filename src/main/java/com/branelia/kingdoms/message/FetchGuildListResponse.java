/*
 * Response holding a raw List result, so element types go unchecked. It stays null after the
 * no-argument constructor.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchGuildListResponse {
    private List result;

    public FetchGuildListResponse() {}

    public FetchGuildListResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
