package com.branelia.kingdoms.ui;

// runs the task only while the home screen is still shown
abstract class TimedTask implements Runnable {
	final HomeScreen screen;

	TimedTask(HomeScreen outer) {
		this.screen = outer;
	}

	@Override
	public void run() {
		// Posted tasks can fire after the screen has closed, and this check drops them.
		if (screen.isShowing())
			execute();
	}

	public abstract void execute();
}
