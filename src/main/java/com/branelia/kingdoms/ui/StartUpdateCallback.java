package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.logic.LoginFlow;

class StartUpdateCallback implements Callback {
	final HomeScreen screen;

	StartUpdateCallback(HomeScreen outer) {
		this.screen = outer;
	}

	@Override
	public void onCallback() {
		new LoginFlow(screen).start();
	}
}
