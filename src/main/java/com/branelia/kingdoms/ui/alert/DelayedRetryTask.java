package com.branelia.kingdoms.ui.alert;

import android.view.View;

/**
 * Keeps rescheduling the owner's retry task on the anchor view until the owner allows no more
 * retries.
 */
final class DelayedRetryTask implements Runnable {
	final AnimatedDialog owner;
	private View anchor;

	public DelayedRetryTask(AnimatedDialog owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void run() {
		// With no retry left, the owner's failure handling runs and nothing is posted again.
		if (!this.owner.canRetry()) {
			AnimatedDialog.handleFailure(this.owner);
            return;
        }
		this.owner.prepareRetry();
		this.anchor.postDelayed(this.owner.retryTask, this.owner.retryDelay);
	}
}
