/*
 * Forwards to settings.GameConfig.getServerTimeMillis and has no state or logic of its own.
 */
package com.branelia.kingdoms.clock;

import com.branelia.kingdoms.settings.GameConfig;

/** Server time for the cache classes, which name settings.GameConfig's clock this way. */
public final class ServerClock {
	public static long getServerTimeMillis() {
		return GameConfig.getServerTimeMillis();
	}
}
