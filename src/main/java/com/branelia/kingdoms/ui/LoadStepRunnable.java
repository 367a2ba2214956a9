/*
 * Runs one startup data step on the UI thread, then advances HomeScreen.loadStep. Steps 0 to 4
 * each call one activity init method; any other step only advances.
 */
package com.branelia.kingdoms.ui;

class LoadStepRunnable implements Runnable {
	final HomeScreen screen;
	final int step;

	LoadStepRunnable(HomeScreen screen, int step) {
		this.screen = screen;
		this.step = step;
	}

	@Override
	public void run() {
		switch (step) {
		case 0:
			screen.activity.initStaticData();
			break;
		case 1:
			screen.activity.initUserData();
			break;
		case 2:
			screen.activity.initTroopData();
			break;
		case 3:
			screen.activity.initFiefData();
			break;
		case 4:
			screen.activity.initDone();
			break;
		default:
			break;
		}
		screen.loadStep(step + 1);
	}
}
