/*
 * The runnable for one countdown tick, posted on the anchor view. Each run either closes the owner
 * or lowers its count by one and posts the same task again after tickDelay ms.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

/**
 * Keeps rescheduling the owner's countdown task on the anchor view until the owner has no time
 * left.
 */
final class CountdownTask implements Runnable {
	final AnimatedDialog owner;
	private View anchor;

	public CountdownTask(AnimatedDialog owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void run() {
		// With no time left, the owner closes and nothing is posted again.
		if (!this.owner.hasTimeLeft()) {
			AnimatedDialog.closeOnTimeout(this.owner);
            return;
        }
		this.owner.countDown();
		// The owner's countdownTask is this same runnable, so each run schedules the next one.
		this.anchor.postDelayed(this.owner.countdownTask, this.owner.tickDelay);
	}
}
