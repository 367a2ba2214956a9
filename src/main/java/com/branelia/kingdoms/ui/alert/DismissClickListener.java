/*
 * Close-button handler for the buy dialog; it dismisses the owner's underlying dialog object
 * directly.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final BuildingBuyDialog owner;
	
	DismissClickListener(BuildingBuyDialog buildingDialog) {
		this.owner = buildingDialog;
	}
	@Override
	public final void onClick(View v) {
		owner.dialog.dismiss();
	}	
}
