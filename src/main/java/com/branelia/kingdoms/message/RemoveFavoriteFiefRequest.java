/*
 * Names the fief to remove from favourites by its long id, which is 0 under the no-argument
 * constructor.
 */
package com.branelia.kingdoms.message;

public class RemoveFavoriteFiefRequest {
    private long fiefId;

    public RemoveFavoriteFiefRequest() {}

    public RemoveFavoriteFiefRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
