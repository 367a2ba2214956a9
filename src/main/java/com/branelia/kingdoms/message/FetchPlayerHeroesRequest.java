/*
 * Request carrying an int user id and a raw List second argument. The list is kept by reference
 * and is null by default.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class FetchPlayerHeroesRequest {
    private int userId;
    private List arg1;

    public FetchPlayerHeroesRequest() {}

    public FetchPlayerHeroesRequest(int userId, List arg1) {
        this.userId = userId;
        this.arg1 = arg1;
    }

    public int getUserId() { return userId; }
    public List getArg1() { return arg1; }
}
