package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.invoke.SpeedUpInvoker;

final class SpeedUpTask extends SpeedUpInvoker {
	final ProductionBuildingDialog dialog;

	public SpeedUpTask(ProductionBuildingDialog dialog, Building building) {
		super(building, null);
		this.dialog = dialog;
	}

	@Override
	protected final void onSuccess() {
		// The base success handling runs first, then the dialog refreshes to show the new state.
		super.onSuccess();
		this.dialog.refresh();
	}
}
