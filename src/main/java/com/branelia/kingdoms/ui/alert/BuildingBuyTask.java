/*
 * Buys a building for the buy dialog, then updates the dialog. A level-1 building closes every
 * dialog, shows the new building on the map, and runs the base success handling only in the map's
 * callback. An upgrade runs the base handling at once and reloads the dialog with the next level.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.invoker.BuyBuildingInvoker;

final class BuildingBuyTask extends BuyBuildingInvoker {
	final BuildingBuyDialog owner;
	
	public BuildingBuyTask(BuildingBuyDialog dialog, int action, BuildingConfig b) {
		super(action, b);
		this.owner = dialog;
	}

	@Override
	protected final void onSuccess() {
		if (owner.building.getLevel() == 1) {
			// a new building is shown on the main view first, the rest runs afterwards
			owner.dismiss();
			owner.controller.dismissAll();
			owner.controller.getMapView().showBuilding(GameState.cityInfo.findBuildingByKind(owner.building), 
					new Callback() {
						@Override
						public void onCallback() {
							BuildingBuyTask.super.onSuccess();
						}
					});
		} else {
			super.onSuccess();
			// Without a next level the dialog keeps the bought config, so refreshDetail can show
			// the max-level view.
			if (building.getNextLevel() != null)
				owner.building = building.getNextLevel();
			else
				owner.building = building;
			owner.refreshDetail();
		}
	}	
}
