/*
 * A TimedTask for the home screen that plays the cloud animations again on each run, but only
 * while the enter button is visible.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.util.ViewUtil;

class CloudAnimationTask extends TimedTask {
	final HomeScreen homeScreen;

	CloudAnimationTask(HomeScreen outer) {
		super(outer);
		homeScreen = outer;
	}

	@Override
	public void execute() {
		// Clouds keep looping only while the enter button is visible, so they stop once loading
		// starts.
		if (ViewUtil.isVisible(homeScreen.enterButton)) {
			homeScreen.playCloudAnimations();
		}
	}
}
