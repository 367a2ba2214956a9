/*
 * Carries a list of Integer ids, stored as given rather than copied.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class AddFriendRequest {
    private List<Integer> ids;

    public AddFriendRequest() {}

    public AddFriendRequest(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getIds() { return ids; }
}
