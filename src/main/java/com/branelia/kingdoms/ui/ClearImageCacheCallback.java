/*
 * A Callback that starts a new DeleteSdCardImgInvoker each time it fires.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.invoke.DeleteSdCardImgInvoker;
import com.branelia.kingdoms.callback.Callback;

class ClearImageCacheCallback implements Callback {
	final HomeScreen screen;

	ClearImageCacheCallback(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCallback() {
		new DeleteSdCardImgInvoker().start();
	}
}
