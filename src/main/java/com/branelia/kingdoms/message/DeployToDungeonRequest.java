/*
 * Bundles seven values: heroId, battleId and slot as ints, arg3 as a long, a raw troops List, then
 * cost and max. The constructor takes them in field order, and nothing changes them afterwards.
 */
package com.branelia.kingdoms.message;

import java.util.List;

public class DeployToDungeonRequest {
    /**
     * Is an int here, unlike the long heroId of AttackRequest and EvolveHeroRequest.
     */
    private int heroId;
    private int battleId;
    private int slot;
    private long arg3;
    private List troops;
    private int cost;
    private int max;

    public DeployToDungeonRequest() {}

    public DeployToDungeonRequest(int heroId, int battleId, int slot, long arg3, List troops, int cost, int max) {
        this.heroId = heroId;
        this.battleId = battleId;
        this.slot = slot;
        this.arg3 = arg3;
        this.troops = troops;
        this.cost = cost;
        this.max = max;
    }

    public int getHeroId() { return heroId; }
    public int getBattleId() { return battleId; }
    public int getSlot() { return slot; }
    public long getArg3() { return arg3; }
    public List getTroops() { return troops; }
    public int getCost() { return cost; }
    public int getMax() { return max; }
}
