/*
 * Routes the primary button: sally and attack battles re-fetch through LoadBattleTask, and any
 * other battle loads its army through LoadArmyTask.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
	final BattleInfoDialog dialog;

	PrimaryClickListener(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View anchor) {
		if (dialog.battle.isSally()) {
			new LoadBattleTask(dialog).start();
		} else if (dialog.battle.isAttack()) {
			new LoadBattleTask(dialog).start();
		} else {
			new LoadArmyTask(dialog).start();
		}
	}
}
