package com.branelia.kingdoms.message;

public class FetchByCategoryRequest {
    private int userId;

    public FetchByCategoryRequest() {}

    public FetchByCategoryRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() { return userId; }
}
