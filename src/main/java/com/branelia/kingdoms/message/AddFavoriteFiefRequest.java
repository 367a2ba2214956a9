/*
 * Carries one fief id as a long; the empty constructor leaves it 0.
 */
package com.branelia.kingdoms.message;

public class AddFavoriteFiefRequest {
    private long fiefId;

    public AddFavoriteFiefRequest() {}

    public AddFavoriteFiefRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
