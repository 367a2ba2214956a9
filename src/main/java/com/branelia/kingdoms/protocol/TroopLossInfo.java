/*
 * Reports the troops a unit lost, keyed by troop id, and has no setters, so its values come only
 * from the fields. The id getter boxes the int field and so never returns null.
 */
package com.branelia.kingdoms.protocol;

/**
 * A troop's loss in a battle round (BattleFieldView).
 */
public final class TroopLossInfo {
	private int troopId;
	private int lossCount;

	public final Integer getTroopId() {
		return troopId;
	}

	public final int getLossCount() {
		return lossCount;
	}
}
