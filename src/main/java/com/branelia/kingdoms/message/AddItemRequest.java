package com.branelia.kingdoms.message;

import java.util.List;

public class AddItemRequest {
    private List<Integer> ids;

    public AddItemRequest() {}

    public AddItemRequest(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getIds() { return ids; }
}
