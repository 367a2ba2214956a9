/*
 * Each tap of the header button starts a new LoadBattleInfoTask, which reloads the battle and
 * redraws the dialog.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final BattleInfoDialog dialog;

	RefreshClickListener(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View anchor) {
		new LoadBattleInfoTask(dialog).start();
	}
}
