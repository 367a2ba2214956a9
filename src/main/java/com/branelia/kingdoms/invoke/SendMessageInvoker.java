/*
 * Sends the text of a chat message to a friend. If sending fails, the message gets resend text,
 * and once the server accepts it that text is cleared. On failure, when both an adapter and a list
 * view are given, the list refreshes and scrolls to its last row before the base failure handling
 * runs. A null loading message and an empty onStart keep the send quiet.
 */
package com.branelia.kingdoms.invoke;

import android.widget.ListView;

import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.list.BaseListAdapter;

public class SendMessageInvoker extends BackgroundTask {
	private NameTable message;
	private ChatMessage input;
	private User friend;
	private BaseListAdapter adapter;
	private ListView listView;

	public SendMessageInvoker(ChatMessage input, User friend, BaseListAdapter adapter,
			ListView listView) {
		this.input = input;
		this.friend = friend;
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	protected final void execute() throws GameException {
		// getUserId() is unboxed here, so it must not be null.
		message = ServerApi.connect().sendChatMessage(1, friend.getUserId().intValue(),
				input.getContent());
	}

	@Override
	protected final void onFailure(GameException e) {
		input.setResendText("(发送失败)");
		if (adapter != null && listView != null) {
			adapter.notifyDataSetChanged();
			// getCount() - 1 is the last row; an empty adapter gives -1.
			listView.setSelection(adapter.getCount() - 1);
		}
		super.onFailure(e);
	}

	@Override
	protected void onSuccess() {
		host.show(message);
		input.setResendText(null);
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final String getFailMessage() {
		return "发送消息(" + this.input.getContent() + ")失败";
	}

	@Override
	protected final void onStart() {
	}

}
