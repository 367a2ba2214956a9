package com.branelia.kingdoms.cache2;

/** Which heroes (units) took part in a battle. */
public class BattleReport2 {
	private long id;
	private BattleReportDetail detail;

	public BattleReport2() {
	}

	public final long getId() {
		return id;
	}

	public final BattleReportDetail getDetail() {
		return detail;
	}
}
