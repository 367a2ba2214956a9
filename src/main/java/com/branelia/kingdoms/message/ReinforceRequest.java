/*
 * Request carrying a long army id, an int type, a raw troops List and a long hero id.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class ReinforceRequest {
    private long armyId;
    private int type;
    private List troops;
    private long heroId;

    public ReinforceRequest() {}

    /**
     * The order is army id, type, troops, hero id. MoveTroopsFromFiefRequest puts troops before
     * type, so arguments cannot be moved between the two constructors by position.
     */
    public ReinforceRequest(long armyId, int type, List troops, long heroId) {
        this.armyId = armyId;
        this.type = type;
        this.troops = troops;
        this.heroId = heroId;
    }

    public long getArmyId() { return armyId; }
    public int getType() { return type; }
    public List getTroops() { return troops; }
    public long getHeroId() { return heroId; }
}
