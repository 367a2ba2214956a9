/*
 * Carries only the hero id, as a long, fixed at construction.
 */
package com.branelia.kingdoms.message;

public class BreakGeneralRequest {
    private long heroId;

    public BreakGeneralRequest() {}

    public BreakGeneralRequest(long heroId) {
        this.heroId = heroId;
    }

    public long getHeroId() { return heroId; }
}
