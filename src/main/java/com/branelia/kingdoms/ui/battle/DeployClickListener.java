/*
 * Opens the enemy-info view when the header button is clicked, passing the page's battle and slot
 * to the controller.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class DeployClickListener implements View.OnClickListener {
	final TroopDeployPage page;

	DeployClickListener(TroopDeployPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.controller.showBattleInfo(page.battle, page.slot);
	}
}
