package com.branelia.kingdoms.message;

public class FetchStatsRequest {
    private long heroId;
    private int star;

    public FetchStatsRequest() {}

    public FetchStatsRequest(long heroId, int star) {
        this.heroId = heroId;
        this.star = star;
    }

    public long getHeroId() { return heroId; }
    public int getStar() { return star; }
}
