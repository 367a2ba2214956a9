/*
 * Carries a long hero id and an int star value, both fixed at construction.
 */
package com.branelia.kingdoms.message;

public class EvolveHeroRequest {
    private long heroId;
    private int star;

    public EvolveHeroRequest() {}

    public EvolveHeroRequest(long heroId, int star) {
        this.heroId = heroId;
        this.star = star;
    }

    public long getHeroId() { return heroId; }
    public int getStar() { return star; }
}
