/*
 * Redraws the owning loop's chat board; the polling loop posts this after a non-empty fetch.
 */
package com.branelia.kingdoms.ui.battle;

final class PollNotifyTask implements Runnable {
	final PollingLoop loop;

	PollNotifyTask(PollingLoop loop) {
		this.loop = loop;
	}

	@Override
	public final void run() {
		ChatBoard.refreshView(this.loop.board);
	}
}
