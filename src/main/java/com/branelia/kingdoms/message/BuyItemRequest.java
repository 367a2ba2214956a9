/*
 * Carries an item id and an amount as ints. No range is checked here, so zero or negative amounts
 * pass through.
 */
package com.branelia.kingdoms.message;

public class BuyItemRequest {
    private int itemId;
    private int amount;

    public BuyItemRequest() {}

    public BuyItemRequest(int itemId, int amount) {
        this.itemId = itemId;
        this.amount = amount;
    }

    public int getItemId() { return itemId; }
    public int getAmount() { return amount; }
}
