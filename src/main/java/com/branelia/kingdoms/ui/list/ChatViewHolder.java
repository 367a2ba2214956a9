/*
 * Holds the two panels of a chat row; ChatAdapter shows one of them per message.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;

final class ChatViewHolder {
	final ChatAdapter owner;
	ViewGroup fromPanel;
	ViewGroup toPanel;

	private ChatViewHolder(ChatAdapter outer) {
		this.owner = outer;
	}

	ChatViewHolder(ChatAdapter outer, byte B) {
		this(outer);
	}
}
