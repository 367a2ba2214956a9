package com.branelia.kingdoms.message;

public class FetchChildrenRequest {
    private int userId;

    public FetchChildrenRequest() {}

    public FetchChildrenRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() { return userId; }
}
