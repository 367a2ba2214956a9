/*
 * Chat-button click handler: it holds the player captured when the friend row was bound and asks
 * the activity proxy to open a chat with that player.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.settings.GameConfig;

final class ChatFriendListener implements View.OnClickListener {

	final FriendListAdapter adapter;
	private User player;

	public ChatFriendListener(FriendListAdapter adapter, User player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		GameConfig.getActivityProxy().openChat(player);
	}
}
