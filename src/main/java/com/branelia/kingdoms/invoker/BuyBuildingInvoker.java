/*
 * Sends the build action and building id on the worker thread, then refreshes the player before
 * the UI side shows the returned table. The fields are protected so BuyFiefBuildingInvoker can
 * reuse them with its own execute, while the loading and failure texts are final and shared.
 */
package com.branelia.kingdoms.invoker;

import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Builds or upgrades a building of the main city (action as chosen in the dialog), then refreshes
 * the player's state so the city shows the new level.
 */
public class BuyBuildingInvoker extends BackgroundTask {
	protected int action;
	protected BuildingConfig building;
	protected NameTable result;

	public BuyBuildingInvoker(int action, BuildingConfig building) {
		this.action = action;
		this.building = building;
	}

	@Override
	protected void execute() throws GameException {
		// If the build throws, refreshPlayer is skipped and onFailure shows the fixed failure
		// title.
		result = ServerApi.connect().buildInCity(action, building.getId());
		ServerApi.connect().refreshPlayer();
	}

	@Override
	protected void onSuccess() {
		host.show(result);
	}

	@Override
	protected final String getLoadingMessage() {
		return "建造中";
	}

	@Override
	protected final String getFailMessage() {
		return "建造失败";
	}
}
