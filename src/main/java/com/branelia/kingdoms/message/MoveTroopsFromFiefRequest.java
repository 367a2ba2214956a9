/*
 * Request carrying a long army id, a raw troops List, an int type and a long hero id.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class MoveTroopsFromFiefRequest {
    private long armyId;
    private List troops;
    private int type;
    private long heroId;

    public MoveTroopsFromFiefRequest() {}

    /**
     * The parameter order differs from ReinforceRequest, where type comes before troops, although
     * both take the army id first and the hero id last.
     */
    public MoveTroopsFromFiefRequest(long armyId, List troops, int type, long heroId) {
        this.armyId = armyId;
        this.troops = troops;
        this.type = type;
        this.heroId = heroId;
    }

    public long getArmyId() { return armyId; }
    public List getTroops() { return troops; }
    public int getType() { return type; }
    public long getHeroId() { return heroId; }
}
