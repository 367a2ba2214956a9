/*
 * Runs runnables in order on one background thread. cancelAll swaps in a fresh executor, so
 * requests added afterwards still run.
 */
package com.branelia.kingdoms.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The host's requests, run one after another off the UI thread. */
public final class RequestQueue {
	private ExecutorService worker = Executors.newSingleThreadExecutor();

	public synchronized void add(Runnable request) {
		worker.execute(request);
	}

	/** Drops the waiting requests and interrupts the running one. */
	public synchronized void cancelAll() {
		// Both methods are synchronized, so an add never reaches the old executor after it has
		// been shut down.
		worker.shutdownNow();
		worker = Executors.newSingleThreadExecutor();
	}
}
