package com.branelia.kingdoms.message;

public class FetchSingleRequest {
    private long heroId;

    public FetchSingleRequest() {}

    public FetchSingleRequest(long heroId) {
        this.heroId = heroId;
    }

    public long getHeroId() { return heroId; }
}
