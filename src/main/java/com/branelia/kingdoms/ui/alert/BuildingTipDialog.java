/*
 * Shows an existing building with buttons for its troops, an upgrade and closing. The public
 * constructor reads the building's config and its next level. The upgrade button is added only
 * when a next level exists, and the base constructor is told whether that level is missing. show
 * fills the title, icon, level and description on each call before displaying. The troop and
 * upgrade click listeners read the two config fields.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

public final class BuildingTipDialog extends BaseAlertDialog {
	com.branelia.kingdoms.cache2.BuildingConfig building;
	com.branelia.kingdoms.cache2.BuildingConfig nextBuilding;
	
	public BuildingTipDialog(Building building) {
		this(building.getConfig(), building.getConfig().getNextLevel());
	}
	
	private BuildingTipDialog(com.branelia.kingdoms.cache2.BuildingConfig building, com.branelia.kingdoms.cache2.BuildingConfig nextBuilding) {
		super(1, nextBuilding == null);
        this.building = building;
        this.nextBuilding = nextBuilding;
        setButton(0, "兵种", new ArmTipClickListener(this));
        if (this.nextBuilding != null)
        	setButton(1, "升级", new UpgradeClickListener(this));
        setButton(2, "关闭", closeListener);
	}
	
	@Override
	public final void show() {
		setTitle(this.building.getName());
		new ImageLoader(building.getImage(), content.findViewById(R.id.buildingIcon), 300.f * GameConfig.scaledDensity, 153.f * GameConfig.scaledDensity);
		ViewUtil.setText(content, R.id.level, building.getLevel() +"");
		ViewUtil.show(content, R.id.desc);
		ViewUtil.setText(content, R.id.desc, building.getDesc());
       	super.show();
	}
	
	@Override
	public final View createView() {
		return controller.inflate(R.layout.alert_building);
	}
}
