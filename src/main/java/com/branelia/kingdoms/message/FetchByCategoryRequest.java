package com.branelia.kingdoms.message;

public class FetchByCategoryRequest {
    private int arg0;

    public FetchByCategoryRequest() {}

    public FetchByCategoryRequest(int arg0) {
        this.arg0 = arg0;
    }

    public int getArg0() { return arg0; }
}
