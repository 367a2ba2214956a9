package com.branelia.kingdoms.message;

public class FetchTimelineRequest {
    private long heroId;
    private int itemId;

    public FetchTimelineRequest() {}

    public FetchTimelineRequest(long heroId, int itemId) {
        this.heroId = heroId;
        this.itemId = itemId;
    }

    public long getHeroId() { return heroId; }
    public int getItemId() { return itemId; }
}
