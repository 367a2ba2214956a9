/*
 * Records one battle log entry: the two users, their army names and tags, the fief id, a result
 * code and a time value. It exposes only getters.
 */
package com.branelia.kingdoms.cache2;

/** An entry of a fief's battle log. */
public class BattleLog {
	private User attacker;
	private User defender;
	private String attackerArmy;
	private String defenderArmy;
	private String attackerTag;
	private String defenderTag;
	private long fiefId;
	private int result;
	private int time;

	public BattleLog() {
	}

	public final User getAttacker() {
		return attacker;
	}

	public final User getDefender() {
		return defender;
	}

	public final String getAttackerArmy() {
		return attackerArmy;
	}

	public final String getDefenderArmy() {
		return defenderArmy;
	}

	public final String getAttackerTag() {
		return attackerTag;
	}

	public final String getDefenderTag() {
		return defenderTag;
	}

	public final long getFiefId() {
		return fiefId;
	}

	public final int getResult() {
		return result;
	}

	public final int getTime() {
		return time;
	}
}
