/*
 * A TimedTask that moves a cloud view to a start position given in unscaled units, converting it
 * with GameConfig.scaledDensity, then shows the view and starts its animation set.
 */
package com.branelia.kingdoms.ui;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

class CloudMoveTask extends TimedTask {
	final HomeScreen homeScreen;
	/**
	 * Unscaled x, converted to pixels in execute.
	 */
	final int targetX;
	final int targetY;
	final AnimationSet animation;
	final View view;

	CloudMoveTask(HomeScreen outer, View view, int x, int y,
			AnimationSet animation) {
		super(outer);
		this.homeScreen = outer;
		this.view = view;
		this.targetX = x;
		this.targetY = y;
		this.animation = animation;
	}

	@Override
	public void execute() {
		// The cast assumes the view sits in a FrameLayout. Margins place the start point, e.g. x
		// 201 at scaledDensity 2 gives 402 px.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		lp.leftMargin = (int) (targetX * GameConfig.scaledDensity);
		lp.topMargin = (int) (targetY * GameConfig.scaledDensity);
		view.setLayoutParams(lp);
		// The view is shown before the animation starts, and the animation's fill-after keeps its
		// end state.
		ViewUtil.show(view);
		view.startAnimation(animation);
	}
}
