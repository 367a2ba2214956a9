/*
 * Holds one replay's report and result, plus a view set afterwards; BattleAnimator.start reads the
 * view and the report, so setView must run before it.
 */
package com.branelia.kingdoms.battle.anim;

import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.NameTable;

/** One battle to replay: its report, the player's spoils, and the view it plays on. */
public final class BattleController {
	private final BattleReport report;
	private final NameTable result;
	/**
	 * Null until setView.
	 */
	private BattleView view;

	public BattleController(BattleReport report, NameTable result) {
		this.report = report;
		this.result = result;
	}

	public void setView(BattleView view) {
		this.view = view;
	}

	public BattleView getView() {
		return view;
	}

	public BattleReport getReport() {
		return report;
	}

	public NameTable getResult() {
		return result;
	}
}
