/*
 * Sends a message again as a new ChatMessage with the same sender, receiver and content. The new
 * message is stored in GameState.chats, appended to the adapter and shown, then sent by
 * SendMessageInvoker. This click leaves the original row in place.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.invoke.SendMessageInvoker;

final class ResendClick implements View.OnClickListener {
	final ChatAdapter adapter;
	final ChatMessage message;

	ResendClick(ChatAdapter chatAdapter, ChatMessage message) {
		adapter = chatAdapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		ChatMessage newMessage = new ChatMessage(message.getSenderId(), message.getReceiverId(),
				message.getContent());
		GameState.chats.addMessage(newMessage);
		adapter.addItem(newMessage);
		adapter.notifyDataSetChanged();
		new SendMessageInvoker(newMessage, adapter.contact, adapter,
				adapter.listView).start();
	}
}
