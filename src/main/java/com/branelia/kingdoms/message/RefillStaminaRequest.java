/*
 * Request pairing an int hero id with an int cost, both zero when built without arguments.
 */
package com.branelia.kingdoms.message;

public class RefillStaminaRequest {
    private int heroId;
    private int cost;

    public RefillStaminaRequest() {}

    public RefillStaminaRequest(int heroId, int cost) {
        this.heroId = heroId;
        this.cost = cost;
    }

    public int getHeroId() { return heroId; }
    public int getCost() { return cost; }
}
