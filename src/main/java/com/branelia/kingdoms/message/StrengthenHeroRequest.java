/*
 * Asks to strengthen the hero with the given long id using the item with the given int id; both
 * default to 0.
 */
package com.branelia.kingdoms.message;

public class StrengthenHeroRequest {
    private long heroId;
    private int itemId;

    public StrengthenHeroRequest() {}

    public StrengthenHeroRequest(long heroId, int itemId) {
        this.heroId = heroId;
        this.itemId = itemId;
    }

    public long getHeroId() { return heroId; }
    public int getItemId() { return itemId; }
}
