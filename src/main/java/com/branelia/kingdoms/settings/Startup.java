/*
 * Stores the current wall-clock time in milliseconds under "loginTime" in a private preferences
 * file. It reaches the context through GameConfig's activity proxy, which must already be set when
 * run is called.
 */
package com.branelia.kingdoms.settings;

import android.content.Context;

/** Records the login time that SystemNotification counts from (the game starts that service when it leaves the foreground). */
public final class Startup {
	public static void run() {
		Context context = GameConfig.getActivityProxy().getContext();
		// commit writes synchronously on the calling thread, so the value is on disk when run
		// returns.
		context.getSharedPreferences("com.branelia.kingdoms.farms", Context.MODE_PRIVATE).edit()
				.putLong("loginTime", System.currentTimeMillis()).commit();
	}
}
