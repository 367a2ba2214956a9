/*
 * Sends the typed text to the server for the board's type and id. On success, it echoes the
 * message into the board instead of waiting for the next poll. execute keeps the server's
 * NameTable, which onSuccess passes to the host first. onSuccess then builds a ChatMessage from
 * the current player and server time, appends it to the adapter and redraws the board.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

final class SendMessageTask extends BackgroundTask {
	final ChatBoard board;
	private String content;
	private NameTable result;

	public SendMessageTask(ChatBoard board, String content) {
		this.board = board;
		this.content = content;
	}

	@Override
	protected final void execute() throws GameException {
		this.result = ServerApi.connect().sendChatMessage(
				this.board.type, 
				this.board.id,
				this.content);
	}

	@Override
	protected final void onSuccess() {
		this.board.host.show(this.result);
		// a world message spent a 喇叭 (prop_item 5001)
		if (this.board.type == 3)
			GameState.bag.mergeEntry(new ItemDrop(5001, -1));
		ChatMessage message = new ChatMessage();
		message.clear();
		// Only type 2 messages carry a target, which is the board's receiver's id.
		if (this.board.type == 2)
			message.setReceiverId(this.board.receiver.getId());
		message.setSenderId(GameState.playerData.getUserId());
		message.setSenderName(GameState.playerData.getName());
		message.setSender(GameState.playerData.toUser());
		// Server milliseconds divided by 1000 give whole seconds, cast to int; for example,
		// 12345678 ms becomes 12345.
		message.setTime((int)(GameConfig.getServerTimeMillis() / 1000L));
		message.setContent(this.content);
		message.setType( board.type);
		this.board.adapter.addItem(message);
		ChatBoard.refreshView(this.board);
		this.board.refresh();
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final String getFailMessage() {
		// The failure text quotes the message so the user sees which text was not sent.
		return "发送消息(" + this.content + ")失败";
	}

	@Override
	protected final void onStart() {
	}
}
