/*
 * Runs a task's execute on a shared pool of daemon threads and reports back on the main looper.
 * onStart runs on the caller's thread before the work is queued. Afterwards the UI side always
 * calls onFinish first, then exactly one of onFailure or onSuccess, and shows the success toast
 * only after onSuccess. Subclasses change the flow by overriding the hook and message methods.
 */
package com.branelia.kingdoms.invoke;

import android.os.Handler;
import android.os.Looper;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Base of the tasks: start() shows the loading text, runs execute() on a worker thread, then on the
 * UI thread calls onFinish() and onSuccess() or onFailure(e).
 */
public abstract class BackgroundTask {
	/**
	 * A cached pool makes threads on demand and reuses idle ones. Daemon threads do not keep the
	 * process alive.
	 */
	private static final Executor workers = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BackgroundTask");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Taken from GameConfig when the task is created, not when it runs.
	 */
	protected ActivityHost host = GameConfig.getActivityProxy();

	public final void start() {
		// Bound to the main looper, so the result is handled on the UI thread whichever thread
		// calls start.
		final Handler ui = new Handler(Looper.getMainLooper());
		onStart();
		workers.execute(new Runnable() {
			public void run() {
				GameException error = null;
				// Only GameException is turned into onFailure. The error is copied into a final
				// variable so the inner runnable can read it.
				try {
					execute();
				} catch (GameException e) {
					error = e;
				}
				final GameException failure = error;
				ui.post(new Runnable() {
					public void run() {
						onFinish();
						if (failure != null) {
							onFailure(failure);
							return;
						}
						onSuccess();
						// A null message means no toast is shown.
						if (getSuccessMessage() != null)
							host.showToast(getSuccessMessage());
					}
				});
			}
		});
	}

	protected abstract void execute() throws GameException;

	protected void onSuccess() {
	}

	protected String getLoadingMessage() {
		return null;
	}

	protected String getFailMessage() {
		return null;
	}

	protected String getSuccessMessage() {
		return null;
	}

	protected void onStart() {
		showLoading();
	}

	/** Without a loading text no progress shows. */
	protected void showLoading() {
		if (getLoadingMessage() != null)
			host.showProgress(getLoadingMessage());
	}

	protected void onFinish() {
		host.hideLoading();
	}

	protected void onFailure(GameException e) {
		// getFailMessage may be null; the exception's description becomes the prompt's text.
		host.showPrompt(getFailMessage(), e.getDescription(), false);
	}
}
