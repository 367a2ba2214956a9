/*
 * Handles the speed-up button of a production building dialog. When storage is already full at the
 * dialog's current time, it only shows an alert. Otherwise it prices the speed-up and either opens
 * a shortfall dialog or starts a SpeedUpTask.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.time.TimeUtil;

final class SpeedUpClickListener implements View.OnClickListener {
	final ProductionBuildingDialog dialog;

	SpeedUpClickListener(ProductionBuildingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.dialog.building.getAmountAt(TimeUtil.toSeconds(this.dialog.currentTime)) >= this.dialog.building.getMaxStorage())
			this.dialog.controller.alert("已经生产完成，不用加速");
		else {
			ProductionBuildingDialog dialog = this.dialog;
			int amount = this.dialog.building.getAmount();
			int capacity = this.dialog.building.getMaxStorage();
			// The rate is read at the building's update time, not at the dialog's current time.
			float rate = this.dialog.building.getRate(TimeUtil.toSeconds(this.dialog.building.getUpdateTime()));
			int cost = 0;
			// Ten per started unit of the remaining production time
			if (!(rate == 0.0f || amount >= capacity)) {
				// For example, capacity 100, amount 40 and rate 7 give 60 / 7, about 8.57, which
				// rounds up to 9 for a cost of 90.
				float remaining = ((float) (capacity - amount)) / rate;
				int whole = ((int) remaining);
				if (remaining > ((float) whole))
					whole++;
				cost = whole * 10;
			}
			// When the rmb balance is short, this dialog closes before the shortfall dialog shows
			// the needed cost.
			if (GameState.playerData.getRmb() < cost) {
				this.dialog.dismiss();
				new GoldShortDialog(cost).setup();
			} else
				new SpeedUpTask(this.dialog, this.dialog.building).start();
		}
	}
}
