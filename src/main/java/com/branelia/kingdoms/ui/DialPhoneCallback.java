/*
 * Callback for the home screen's phone-help dialog. It opens the system dialer with a service
 * number read from the config dictionary, or shows a toast if no number is set.
 */
package com.branelia.kingdoms.ui;

import android.content.Intent;
import android.net.Uri;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.DictCache;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.settings.GameConfig;

class DialPhoneCallback implements Callback {
	final HomeScreen screen;

	DialPhoneCallback(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCallback() {
		// This is the cache package's GameConfig, not the imported settings one used for the
		// toast. Null, empty or whitespace-only text takes the toast branch, and the dial intent
		// only fills in the dialer without placing a call.
		String servicePhone = com.branelia.kingdoms.cache.GameConfig.dictConfig.getText(1302, 1);
		boolean isnull = servicePhone == null || servicePhone.trim().length() == 0;
		if (!isnull) {
			Intent dialHelp = new Intent(
					"android.intent.action.DIAL",
					Uri.parse("tel:" + servicePhone));
			screen.activity.startActivity(dialHelp);
		} else {
			screen.host.showToast(GameConfig
							.getActivityProxy().getString(
									R.string.Home_onClick_4));
		}
	}
}
