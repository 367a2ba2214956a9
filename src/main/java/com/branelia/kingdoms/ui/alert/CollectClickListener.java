package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {
	final ProductionBuildingDialog host;

	CollectClickListener(ProductionBuildingDialog dialogHost) {
		this.host = dialogHost;
	}

	@Override
	public final void onClick(View v) {
		// Closes this dialog first, then opens the buy dialog for the building's next level.
		this.host.dismiss();
		new BuildingBuyDialog()
				.setBuilding(this.host.building.getConfig().getNextLevel());
	}
}
