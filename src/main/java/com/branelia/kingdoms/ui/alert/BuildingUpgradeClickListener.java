/*
 * Handles the upgrade button: it closes the building alert, then opens a purchase dialog for the
 * next level held by that alert.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class BuildingUpgradeClickListener implements View.OnClickListener {
	final BuildingAlertDialog dialog;

	BuildingUpgradeClickListener(BuildingAlertDialog buildingAlertDialog) {
		this.dialog = buildingAlertDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		new BuildingBuyDialog().setBuilding(this.dialog.nextBuilding);
	}
}
