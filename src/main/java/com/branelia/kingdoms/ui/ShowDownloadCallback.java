package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.invoke.DeleteSdCardImgInvoker;
import com.branelia.kingdoms.callback.Callback;

class ShowDownloadCallback implements Callback {
	final HomeScreen screen;

	ShowDownloadCallback(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCallback() {
		new DeleteSdCardImgInvoker().start();
	}
}
