/*
 * Shows a production building's stored output, which refresh() recomputes from the server clock.
 * The buttons start a harvest, open speed-up, or open the next level's upgrade when there is one.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.time.TimeUtil;
import com.branelia.kingdoms.util.ViewUtil;

/** A production building: its output so far; collect it, speed it up, or upgrade. */
public final class ProductionBuildingDialog extends BaseAlertDialog {
	Building building;
	/**
	 * Server time in milliseconds, taken at the last refresh().
	 */
	long currentTime;

	public ProductionBuildingDialog(Building building) {
		super(building.getConfig().getName(), 0);
		this.building = building;
		setButton(0, "收获", new View.OnClickListener() {
			public void onClick(View v) {
				new HarvestTask(ProductionBuildingDialog.this, (byte) 0).start();
			}
		});
		setButton(1, "加速", new SpeedUpClickListener(this));
		// With no next level, slot 2 becomes 关闭 instead of 升级.
		if (building.getConfig().getNextLevel() != null)
			setButton(2, "升级", new ProductionUpgradeClickListener(this));
		else
			setButton(2, "关闭", closeListener);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_toplant);
	}

	@Override
	public void refresh() {
		currentTime = GameConfig.getServerTimeMillis();
		ViewUtil.setRichText(content, R.id.msg1, "产量:"
				+ building.getAmountAt(TimeUtil.toSeconds(currentTime)) + "/" + building.getMaxStorage());
		super.refresh();
	}
}
