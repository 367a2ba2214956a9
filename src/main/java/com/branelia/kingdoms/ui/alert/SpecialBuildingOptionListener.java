/*
 * Click handler for the special building dialog's buttons. After checkBuildCondition passes, it
 * starts a fief purchase of the current level and passes the target army's id as the expansion id.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class SpecialBuildingOptionListener implements View.OnClickListener {
	final SpecialBuildingDialog owner;
	final int action;
	
	SpecialBuildingOptionListener(SpecialBuildingDialog buildingDialog, int action) {
		this.owner = buildingDialog;
		this.action = action;
	}
	@Override
	public final void onClick(View v) {
		if (owner.checkBuildCondition(action)) {
			new SpecialBuildingBuyTask(owner, action, owner.building, owner.buildingTarget.getArmyId()).start();
		}
	}
}
