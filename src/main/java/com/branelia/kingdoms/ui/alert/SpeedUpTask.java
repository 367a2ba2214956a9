package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.invoke.SpeedUpInvoker;

final class SpeedUpTask extends SpeedUpInvoker {
	final ProductionBuildingDialog host;

	public SpeedUpTask(ProductionBuildingDialog dialogHost, Building building) {
		super(building, null);
		this.host = dialogHost;
	}

	@Override
	protected final void onSuccess() {
		// The base success handling runs first, then the host refreshes to show the new state.
		super.onSuccess();
		this.host.refresh();
	}
}
