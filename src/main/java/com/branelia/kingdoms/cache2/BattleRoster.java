/*
 * Pairs an id with a BattleReportDetail. getDetail returns null while the detail field is
 * unassigned.
 */
package com.branelia.kingdoms.cache2;

/** Which heroes (units) took part in a battle. */
public class BattleRoster {
	private long id;
	private BattleReportDetail detail;

	public BattleRoster() {
	}

	public final long getId() {
		return id;
	}

	public final BattleReportDetail getDetail() {
		return detail;
	}
}
