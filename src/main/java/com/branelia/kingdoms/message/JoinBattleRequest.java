/*
 * Request carrying a long army id, three int codes (type, armyType and mode), a raw troops List
 * and a long hero id, all set by the six-argument constructor.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class JoinBattleRequest {
    private long armyId;
    private int type;
    private int armyType;
    private int mode;
    private List troops;
    private long heroId;

    public JoinBattleRequest() {}

    /**
     * The three adjacent int parameters accept each other's values, so the order type, armyType,
     * mode must be kept by hand.
     */
    public JoinBattleRequest(long armyId, int type, int armyType, int mode, List troops, long heroId) {
        this.armyId = armyId;
        this.type = type;
        this.armyType = armyType;
        this.mode = mode;
        this.troops = troops;
        this.heroId = heroId;
    }

    public long getArmyId() { return armyId; }
    public int getType() { return type; }
    public int getArmyType() { return armyType; }
    public int getMode() { return mode; }
    public List getTroops() { return troops; }
    public long getHeroId() { return heroId; }
}
