/*
 * Describes one battle through the ids of its army, fief, cities and sides, plus its state, a
 * value and both troop counts. It also holds Army and User objects for the army and the two sides,
 * and only these three have setters. Equality and hashing go by battleId alone, so two instances
 * with the same battle id count as one in a set or map, whatever their other fields hold.
 */
package com.branelia.kingdoms.cache2;

/** A battle the player takes part in: the fief, the two sides and their troops. */
public class BattleInfo {
	private long battleId;
	private long armyId;
	private long fiefId;
	private int ownerCityId;
	private int targetCityId;
	private int attackerId;
	private int defenderId;
	private int sourceId;
	private int targetId;
	private int state;
	private int value;
	private int troopsAtk;
	private int troopsDef;
	private Army army;
	private User source;
	private User target;

	public BattleInfo() {
	}

	public final long getBattleId() {
		return battleId;
	}

	public final long getArmyId() {
		return armyId;
	}

	public final long getFiefId() {
		return fiefId;
	}

	public final int getOwnerCityId() {
		return ownerCityId;
	}

	public final int getTargetCityId() {
		return targetCityId;
	}

	public final int getAttackerId() {
		return attackerId;
	}

	public final int getDefenderId() {
		return defenderId;
	}

	public final int getSourceId() {
		return sourceId;
	}

	public final int getTargetId() {
		return targetId;
	}

	public final int getState() {
		return state;
	}

	public final int getValue() {
		return value;
	}

	public final int getTroopsAtk() {
		return troopsAtk;
	}

	public final int getTroopsDef() {
		return troopsDef;
	}

	public final Army getArmy() {
		return army;
	}

	public final void setArmy(Army army) {
		this.army = army;
	}

	public final User getSource() {
		return source;
	}

	public final void setSource(User source) {
		this.source = source;
	}

	public final User getTarget() {
		return target;
	}

	public final void setTarget(User target) {
		this.target = target;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BattleInfo && ((BattleInfo) o).battleId == battleId;
	}

	@Override
	public int hashCode() {
		// The cast keeps the low 32 bits, so ids that differ only above bit 31 share a hash.
		// equals still tells them apart.
		return (int) battleId;
	}
}
