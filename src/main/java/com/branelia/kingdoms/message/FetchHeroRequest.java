/*
 * Request carrying one int hero id, which is zero after the no-argument constructor.
 */
package com.branelia.kingdoms.message;

public class FetchHeroRequest {
    private int heroId;

    public FetchHeroRequest() {}

    public FetchHeroRequest(int heroId) {
        this.heroId = heroId;
    }

    public int getHeroId() { return heroId; }
}
