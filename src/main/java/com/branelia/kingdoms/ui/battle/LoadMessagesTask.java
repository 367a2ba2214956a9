/*
 * Loads chat messages into a ChatBoard. execute fetches the messages off the UI path, onSuccess
 * passes the batch to the board's adapter and scrolls, and onStart and onFinish toggle the board's
 * loading mark. The board's fields atEnd, source, adapter, listView and loading are read directly.
 * ChatBoard's static helpers do the fetching, paging and scrolling.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import java.util.List;

final class LoadMessagesTask extends BackgroundTask {
	final ChatBoard board;
	/**
	 * Set true only by the reload constructor, together with reload, and it only affects
	 * onSuccess.
	 */
	private boolean fromStart;
	/**
	 * Stays null when a normal load finds the board atEnd, and onSuccess treats that like an empty
	 * batch.
	 */
	private List<ChatMessage> items;
	private boolean reload;

	public LoadMessagesTask(ChatBoard board) {
		this.fromStart = false;
		this.board = board;
		this.reload = false;
	}

	/**
	 * The byte argument only picks this overload, which reloads from the start.
	 */
	public LoadMessagesTask(ChatBoard board, byte b) {
		// The field is reset here and set true below, so after this constructor a reload always
		// has fromStart true.
		this.fromStart = false;
		this.board = board;
		this.reload = true;
		this.fromStart = true;
	}

	@Override
	protected final void execute() throws GameException {
		// A reload always fetches, while a normal load stops once the board reports atEnd.
		if (this.reload)
			this.items = ChatBoard.fetchItems(this.board, this.reload);
		else if (!this.board.atEnd) {
			// Example: 20 items fetched against a total of 35 triggers loadMore, while all 35
			// fetched does not.
			this.items = ChatBoard.fetchItems(this.board, this.reload);
			// Fewer items than the source count means more remain, so another page is requested.
			if (this.items.size() < this.board.source.getTotal())
				ChatBoard.loadMore(this.board);
		}
	}

	@Override
	protected final void onSuccess() {
		// A null or empty result leaves the list and its scroll position unchanged.
		if ((this.board.adapter != null) && ((this.items != null) && (!this.items.isEmpty()))) {
			this.board.adapter.addAll(this.items);
			// Normal loads jump to the top, and reloads from the start jump to the newest row.
			if (!this.reload)
				this.board.listView.setSelection(0);
			else if (this.fromStart) {
				ChatBoard.refreshView(this.board);
				ChatBoard.scrollToLast(this.board);
			}
		}
	}

	@Override
	protected final String getLoadingMessage() {
		// Returns no loading text; progress shows instead on the board's own loading view, through
		// onStart and onFinish.
		return null;
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final void onStart() {
		board.loading.show();
	}

	@Override
	protected final void onFinish() {
		board.loading.hide();
	}
}
