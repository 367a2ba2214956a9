/*
 * Presents one building's name, icon, level and description in an alert, and adds upgrade and
 * close buttons when a next level is supplied. The public constructor looks up that next level
 * only when the caller passes upgradable as true. BuildingUpgradeClickListener later reads
 * nextBuilding from this dialog to open the purchase dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

public final class BuildingAlertDialog extends BaseAlertDialog {
	BuildingConfig nextBuilding;
	private BuildingConfig building;

	public BuildingAlertDialog(Building b, boolean upgradable) {
		this(b.getConfig(), upgradable ? b.getConfig().getNextLevel() : null);
	}

	private BuildingAlertDialog(BuildingConfig b, BuildingConfig nextB) {
		super(0, nextB == null);
		this.building = b;
		this.nextBuilding = nextB;
		// With no next level, neither button is set here.
		if (this.nextBuilding != null) {
			setButton(0, "升级", new BuildingUpgradeClickListener(this));
			setButton(1, "关闭", closeListener);
		}
	}

	@Override
	public final void show() {
		setTitle(this.building.getName());
		// The icon is requested at 300 by 153, each multiplied by the screen's scaled density.
		new ImageLoader(this.building.getIcon(), this.content
				.findViewById(R.id.buildingIcon), 300.0f
				* GameConfig.scaledDensity, 153.0f * GameConfig.scaledDensity);
		ViewUtil.setText(this.content, R.id.level, "Lv"
				+ this.building.getLevel());
		ViewUtil.show(this.content, R.id.desc);
		ViewUtil.setText(this.content, R.id.desc,
				this.building.getDesc());
		super.show();
	}

	@Override
	public final View createView() {
		return this.controller.inflate(R.layout.alert_building);
	}
}
