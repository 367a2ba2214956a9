/*
 * Replaces the city build call with a fief build call for fiefId and adds a fiefs snapshot. It
 * keeps the parent's result display and texts.
 */
package com.branelia.kingdoms.invoker;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Builds or upgrades the special building of a fief.
 */
public class BuyFiefBuildingInvoker extends BuyBuildingInvoker {
	protected long fiefId;

	public BuyFiefBuildingInvoker(int action, BuildingConfig building, long fiefId) {
		super(action, building);
		this.fiefId = fiefId;
	}

	@Override
	protected void execute() throws GameException {
		// The three calls run in order on the worker thread; if one throws, the later ones are
		// skipped.
		result = ServerApi.connect().buildOnFief(action, building.getId(), fiefId);
		ServerApi.connect().refreshPlayer();
		// the fiefs (snapshot part 2), one of which has the new building
		GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 2));
	}
}
