/*
 * Confirm-dialog callback that starts an UpdateDownloader, passing it the home screen, which
 * implements UpdateListener.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.logic.UpdateDownloader;

class StartUpdateCallback implements Callback {
	final HomeScreen screen;

	StartUpdateCallback(HomeScreen outer) {
		this.screen = outer;
	}

	@Override
	public void onCallback() {
		new UpdateDownloader(screen).start();
	}
}
