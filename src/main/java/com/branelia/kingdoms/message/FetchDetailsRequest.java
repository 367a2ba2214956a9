package com.branelia.kingdoms.message;

public class FetchDetailsRequest {
    private int itemId;
    private int amount;

    public FetchDetailsRequest() {}

    public FetchDetailsRequest(int itemId, int amount) {
        this.itemId = itemId;
        this.amount = amount;
    }

    public int getItemId() { return itemId; }
    public int getAmount() { return amount; }
}
