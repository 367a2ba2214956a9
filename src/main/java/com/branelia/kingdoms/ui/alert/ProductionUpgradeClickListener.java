/*
 * Upgrade button of ProductionBuildingDialog: replaces that dialog with the buy dialog for the
 * building's next level.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class ProductionUpgradeClickListener implements View.OnClickListener {
	final ProductionBuildingDialog dialog;

	ProductionUpgradeClickListener(ProductionBuildingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closes this dialog first, then opens the buy dialog for the building's next level.
		this.dialog.dismiss();
		// This listener is only wired when getNextLevel() was non-null at construction.
		new BuildingBuyDialog()
				.setBuilding(this.dialog.building.getConfig().getNextLevel());
	}
}
