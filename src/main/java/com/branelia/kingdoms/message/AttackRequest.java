/*
 * Bundles six attack values: targetId, armyId, type, battleState, the troops list and heroId.
 * troops is a raw List stored as passed in, and nothing changes after construction.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class AttackRequest {
    private int targetId;
    private long armyId;
    private int type;
    private int battleState;
    private List troops;
    private long heroId;

    public AttackRequest() {}

    /**
     * Argument order matches field order; the two longs, armyId and heroId, sit at positions 2 and
     * 6.
     */
    public AttackRequest(int targetId, long armyId, int type, int battleState, List troops, long heroId) {
        this.targetId = targetId;
        this.armyId = armyId;
        this.type = type;
        this.battleState = battleState;
        this.troops = troops;
        this.heroId = heroId;
    }

    public int getTargetId() { return targetId; }
    public long getArmyId() { return armyId; }
    public int getType() { return type; }
    public int getBattleState() { return battleState; }
    public List getTroops() { return troops; }
    public long getHeroId() { return heroId; }
}
