package com.branelia.kingdoms.ui;

/**
 * Restarts the logo schedule. TimedTask stops the loop once the screen is hidden.
 */
class LogoAnimationTask extends TimedTask {
	final HomeScreen screen2;

	LogoAnimationTask(HomeScreen homeScreen) {
		super(homeScreen);
		screen2 = homeScreen;
	}

	@Override
	public void execute() {
		screen2.playLogoAnimations();
	}
}
