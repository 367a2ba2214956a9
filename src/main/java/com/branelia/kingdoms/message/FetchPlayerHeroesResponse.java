/*
 * Response holding a raw List result, so element types go unchecked. It stays null without
 * constructor arguments.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPlayerHeroesResponse {
    private List result;

    public FetchPlayerHeroesResponse() {}

    public FetchPlayerHeroesResponse(List result) {
        this.result = result;
    }

    public List getResult() { return result; }
}
