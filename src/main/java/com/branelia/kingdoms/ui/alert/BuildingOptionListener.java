/*
 * Click handler for the buy dialog's build and currency buttons. It starts a purchase of the
 * dialog's current building only when checkBuildCondition passes for its action.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class BuildingOptionListener implements View.OnClickListener {
	final BuildingBuyDialog owner;
	final int action;
	
	BuildingOptionListener(BuildingBuyDialog buildingDialog, int action) {
		this.owner = buildingDialog;
		this.action = action;
	}
	@Override
	public final void onClick(View v) {
		if (owner.checkBuildCondition(action)) {
			new BuildingBuyTask(owner, action, owner.building).start();
		}
	}	
}
