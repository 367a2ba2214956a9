package com.branelia.kingdoms.settings;

import android.content.Context;
import android.content.Intent;

import com.branelia.kingdoms.service.SystemNotification;

/** Records the login time that SystemNotification counts from, and starts that service. */
public final class Startup {
	public static void run() {
		Context context = GameConfig.getActivityProxy().getContext();
		context.getSharedPreferences("com.branelia.kingdoms.farms", Context.MODE_PRIVATE).edit()
				.putLong("loginTime", System.currentTimeMillis()).commit();
		context.startService(new Intent(context, SystemNotification.class));
	}
}
