/*
 * Handles a click on the map refresh button by refreshing the map view, then passing a click to
 * the step's target view so that the step's own click listener runs.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.settings.GameConfig;

final class StepMapClickListener implements View.OnClickListener {
	final StepMap step;

	StepMapClickListener(StepMap step) {
		this.step = step;
	}

	@Override
	public void onClick(View view) {
		GameConfig.getActivityProxy().getMapView().refreshMap();
		this.step.getTargetView().performClick();
	}
}
