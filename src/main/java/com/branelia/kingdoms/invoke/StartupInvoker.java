/*
 * Calls ServerApi.connect once on the worker thread and ignores its return value. A failure only
 * reaches the SimpleInvoker log.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

/**
 * Started by the home screen: opens the game server connection and runs its handshake while the
 * player is still on that screen.
 */
public final class StartupInvoker extends SimpleInvoker {

	@Override
	protected final void execute() throws GameException {
		ServerApi.connect();
	}
}
