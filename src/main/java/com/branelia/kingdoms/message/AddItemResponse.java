package com.branelia.kingdoms.message;

import java.util.List;

public class AddItemResponse {
    private List failedIds;

    public AddItemResponse() {}

    public AddItemResponse(List failedIds) {
        this.failedIds = failedIds;
    }

    public List getFailedIds() { return failedIds; }
}
