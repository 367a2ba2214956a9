/*
 * Offers actions on one player, with the player's label as the title. Button 0 chats or sends a
 * friend request depending on friendship, button 1 asks before black-listing, and button 2 closes.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.invoke.FriendRequestSender;

/** What to do with a player: chat with a friend or add a friend, or put the player on the black list. */
public final class PlayerOptionDialog extends MessageDialog {
	public PlayerOptionDialog(final User player) {
		super(player.getLabel());
		setMessage("请选择操作");
		// Friendship is read once here, so the button label and the click action always agree,
		// even if friendship changes while the dialog is open.
		final boolean friend = GameState.isFriend(player);
		setButton(0, friend ? "私聊" : "加为好友", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (friend)
					controller.openChat(player);
				else
					new FriendRequestSender(player).start();
			}
		});
		setButton(1, "加入黑名单", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new BlackListConfirmDialog(player).show();
			}
		});
		setButton(2, "关闭", closeListener);
	}
}
