/*
 * Selects the adapter's last row so the list shows the newest message; an empty adapter passes -1.
 */
package com.branelia.kingdoms.ui.battle;

final class ScrollToLastTask implements Runnable {
	final ChatBoard board;

	ScrollToLastTask(ChatBoard board) {
		this.board = board;
	}

	@Override
	public final void run() {
		this.board.listView.setSelection(this.board.adapter.getCount() - 1);
	}
}
