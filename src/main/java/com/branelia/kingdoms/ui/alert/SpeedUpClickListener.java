package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.time.TimeUtil;

final class SpeedUpClickListener implements View.OnClickListener {
	final ProductionBuildingDialog host;

	SpeedUpClickListener(ProductionBuildingDialog dialogHost) {
		this.host = dialogHost;
	}

	@Override
	public final void onClick(View v) {
		// Already full at the current time means nothing to speed up, so only an alert is shown.
		if (this.host.building.getAmountAt(TimeUtil.toSeconds(this.host.currentTime)) >= this.host.building.getMaxStorage())
			this.host.controller.alert("已经生产完成，不用加速");
		else {
			ProductionBuildingDialog dialogHost = this.host;
			int amount = this.host.building.getAmount();
			int capacity = this.host.building.getMaxStorage();
			float rate = this.host.building.getRate(TimeUtil.toSeconds(this.host.building.getUpdateTime()));
			int cost = 0;
			// Ten per started unit of the remaining production time
			if (!(rate == 0.0f || amount >= capacity)) {
				// Example: capacity 100, amount 25, rate 10 gives 7.5, rounded up to 8, for a cost
				// of 80.
				float remaining = ((float) (((float) (capacity - amount)) / rate));
				int whole = ((int) remaining);
				if (remaining > ((float) whole))
					whole++;
				cost = whole * 10;
			}
			// Short of rmb closes this dialog and shows the shortfall dialog with the cost.
			if (GameState.playerData.getRmb() < cost) {
				this.host.dismiss();
				new GoldShortDialog(cost).setup();
			} else
				new SpeedUpTask(this.host, this.host.building).start();
		}
	}
}
