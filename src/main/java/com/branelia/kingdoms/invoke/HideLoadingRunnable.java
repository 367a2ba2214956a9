/*
 * A delayed callback that reaches the host through the SaveStateInvoker it holds.
 */
package com.branelia.kingdoms.invoke;

final class HideLoadingRunnable implements Runnable {
	final SaveStateInvoker invoker;

	HideLoadingRunnable(SaveStateInvoker invoker) {
		this.invoker = invoker;
	}
	
	@Override
	public final void run() {
		// Runs once, 2000 ms after posting, and closes the host's loading view.
		invoker.host.hideLoading();
	}
}
