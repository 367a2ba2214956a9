/*
 * Runs playLogoAnimations again; that method posts this task at the end of each cycle, so the logo
 * loop continues only while the screen is shown.
 */
package com.branelia.kingdoms.ui;

class LogoAnimationTask extends TimedTask {
	final HomeScreen homeScreen;

	LogoAnimationTask(HomeScreen outer) {
		super(outer);
		homeScreen = outer;
	}

	@Override
	public void execute() {
		homeScreen.playLogoAnimations();
	}
}
