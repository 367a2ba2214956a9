/*
 * Variant of the buy dialog for a building held by an army object instead of the city; its buttons
 * start the fief purchase listener. setSpecialBuilding must set the target before calling
 * setBuilding, because refreshDetail calls findPreBuilding, which reads that target.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;

public final class SpecialBuildingDialog extends BuildingBuyDialog {
	Army buildingTarget;
	
	@Override
	protected final View.OnClickListener createClickListener(int action) {
		return new SpecialBuildingOptionListener(this, action);
	}
	public final void setSpecialBuilding(BuildingConfig building, Army target) {
		this.buildingTarget = target;
		currentBuilding = buildingTarget.getBuilding();
		if (currentBuilding != null)
			setTitle(currentBuilding.getConfig().getName() +"");
		else
			setTitle(building.getName() +"");
		super.setBuilding(building);
	}
	@Override
	protected final Building findPreBuilding() {
		return buildingTarget.getBuilding();
	}
}
