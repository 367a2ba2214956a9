package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.settings.GameConfig;

/**
 * Calls show for the player captured when the row was bound. The adapter reference is kept
 * but not read here.
 */
final class AvatarClickListener implements View.OnClickListener {

	final ChannelChatAdapter adapter;
	private User player;

	public AvatarClickListener(ChannelChatAdapter adapter, User player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		GameConfig.getActivityProxy().show(player);
	}
}
