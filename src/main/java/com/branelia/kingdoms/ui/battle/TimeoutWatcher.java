/*
 * Polls the dialog until it reports finished. If the dialog is still waiting more than 20 seconds
 * after startTime, the spin is stopped and onTimeout is called.
 */
package com.branelia.kingdoms.ui.battle;

import android.os.Message;

final class TimeoutWatcher implements Runnable {
	final GambleDialog owner;

	TimeoutWatcher(GambleDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void run() {
		do {
			owner.checkTime = System.currentTimeMillis();
			if (owner.checkTime - owner.startTime > 20000L && owner.waiting) {
				owner.stopSpin();
				owner.onTimeout();
			}
		} while (!owner.isFinished());
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Message 0 is posted one second after the loop ends.
		Message message = new Message();
		message.what = 0;
		owner.handler.sendMessage(message);

	}
}
