/*
 * Holds failedIds as a raw List, so element types are not checked when read.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class AddFriendResponse {
    private List failedIds;

    public AddFriendResponse() {}

    public AddFriendResponse(List failedIds) {
        this.failedIds = failedIds;
    }

    public List getFailedIds() { return failedIds; }
}
