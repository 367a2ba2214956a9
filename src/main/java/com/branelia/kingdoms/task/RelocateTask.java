/*
 * A Runnable that starts a new CityLocateInvoker each time it runs, so it can be posted again for
 * another attempt.
 */
package com.branelia.kingdoms.task;

import com.branelia.kingdoms.invoke.CityLocateInvoker;

/** Posted by CityLocateInvoker to try placing the city again. */
public final class RelocateTask implements Runnable {
	@Override
	public void run() {
		new CityLocateInvoker().start();
	}
}
