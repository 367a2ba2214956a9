package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.exception.GameException;
import java.util.List;

final class PollingLoop implements Runnable {
	final ChatBoard board;

	private PollingLoop(ChatBoard board) {
		this.board = board;
	}

	PollingLoop(ChatBoard board, byte b) {
		this(board);
	}

	@Override
	public final void run() {
		while (this.board.running) {
			if (!this.board.active)
				continue;
			// Errors and interrupts are swallowed, and only clearing running ends the loop.
			try {
				// Keep fetching while full pages arrive, then pause before polling again.
				List<ChatMessage> list;
				// A page exactly pageSize long may have more behind it, so fetch again at once.
				do {
					list = ChatBoard.fetchItems(this.board, true);
					// the rows join the adapter on the UI thread, which draws from it
					final List<ChatMessage> page = list;
					if (this.board.adapter != null && page != null)
						this.board.host.getHandler().post(new Runnable() {
							public void run() {
								board.adapter.addAll(page);
							}
						});
				} while ((list != null) && (list.size() == this.board.pageSize));
				if (list != null && list.size() > 0)
					this.board.host.getHandler().post(new PollNotifyTask(this));
				// Batches under ten items wait five seconds, and larger ones poll again straight
				// away.
				if (list == null || list.size() < 10)
					Thread.sleep(5000L);
			} catch (GameException | InterruptedException ignored) {
			}
		}
	}
}
