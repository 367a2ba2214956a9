package com.branelia.kingdoms.message;

public class UpdateStatusRequest {
    private int heroId;
    private int cost;

    public UpdateStatusRequest() {}

    public UpdateStatusRequest(int heroId, int cost) {
        this.heroId = heroId;
        this.cost = cost;
    }

    public int getHeroId() { return heroId; }
    public int getCost() { return cost; }
}
