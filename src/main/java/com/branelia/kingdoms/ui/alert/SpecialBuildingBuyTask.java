/*
 * Buys or upgrades a building on a fief for the special building dialog. After the base success
 * handling, it gives the target army the fief's building from the fief cache, moves the dialog to
 * the next level when one exists, and redraws it.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.invoker.BuyFiefBuildingInvoker;

final class SpecialBuildingBuyTask extends BuyFiefBuildingInvoker {
	final SpecialBuildingDialog owner;
	
	public SpecialBuildingBuyTask(SpecialBuildingDialog dialog, int action, BuildingConfig b, long expansionId) {
		super(action, b, expansionId);
		this.owner = dialog;
	}

	@Override
	protected final void onSuccess() {
		super.onSuccess();
		owner.buildingTarget.setBuilding(
				GameState.fiefCache.getFief(fiefId).getBuilding());
		
		if (building.getNextLevel() != null)
			owner.building = building.getNextLevel();
		else
			owner.building = building;
		owner.refreshDetail();
	}
}
