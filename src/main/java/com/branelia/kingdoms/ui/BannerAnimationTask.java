package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.util.ViewUtil;

class BannerAnimationTask extends TimedTask {
	final HomeScreen screen3;

	BannerAnimationTask(HomeScreen homeScreen) {
		super(homeScreen);
		screen3 = homeScreen;
	}

	@Override
	public void execute() {
		// Clouds keep looping only while the enter button is visible, so they stop once loading
		// starts.
		if (ViewUtil.isVisible(screen3.enterButton)) {
			screen3.playCloudAnimations();
		}
	}
}
