/*
 * Guide step that points a direction-3 arrow with a tip at the map panel's refresh button and uses
 * the long delay. The button's new listener refreshes the map and then clicks the guide container,
 * which StepRunner gives the step's clickListener after showTip returns.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.settings.GameConfig;

public class StepMap extends BaseStep {
	
	@Override
	protected final View getTargetView() {
		return this.guideContainer;
	}

	private View refreshButton;

	@Override
	protected final void showTip() {
		this.refreshButton = findLayoutView(GameConfig.getActivityProxy().getMapPanel().getRefreshButtonId());
		showTipDelayed(refreshButton, 3, "点击刷新地图");
		setLongDelay();
		refreshButton.setOnClickListener(new StepMapClickListener(this));
	}

	@Override
	protected final void onComplete() {
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}

}
