/*
 * Upgrade button of the building tip dialog: it closes the tip and opens the buy dialog for the
 * next level.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
	final BuildingTipDialog dialog;
	
	UpgradeClickListener(BuildingTipDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		new BuildingBuyDialog().setBuilding(dialog.nextBuilding);
	}
}
