/*
 * Routes the secondary button. For sally and attack battles it runs BattleCommand on the battle
 * and marks the dialog's lists for rebuild on the next refresh. For any other battle it starts a
 * LoadDataInvoker for the dialog's army.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.invoke.LoadDataInvoker;

final class SecondaryClickListener implements View.OnClickListener {
	final BattleInfoDialog dialog;

	SecondaryClickListener(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View anchor) {
		if (dialog.battle.isSally()) {
			new BattleCommand().execute(this.dialog.battle);
			dialog.needsLayout = true;
		} else if (dialog.battle.isAttack()) {
			new BattleCommand().execute(this.dialog.battle);
			dialog.needsLayout = true;
		} else {
			new LoadDataInvoker(
					dialog.army).start();
		}
	}
}
