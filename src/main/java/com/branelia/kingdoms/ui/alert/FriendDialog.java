/*
 * A player card that shows the avatar, name, level, clan and country. It offers chat to a friend
 * or a friend request to anyone else, plus details and close. It reuses the black-list confirm
 * layout.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.invoke.FriendRequestSender;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

/** A friend's (or a found player's) card: chat with them (or add them), look at their fiefs and guards, or close. */
public final class FriendDialog extends BaseAlertDialog {
	public FriendDialog(FriendEntry friend) {
		super(GameState.isFriend(friend.getUser()) ? "好友" : "玩家", 0);
		final User player = friend.getUser();
		new AvatarLoader(player, (ImageView) content.findViewById(R.id.icon));
		ViewUtil.setText(content, R.id.name, player.getLabel());
		ViewUtil.setText(content, R.id.level, "Lv:" + player.getLevel());
		// A player with no clan or country shows 无.
		ViewUtil.setText(content, R.id.guild, "家族:" + (friend.getClan() == null ? "无" : friend.getClan().getName()));
		ViewUtil.setText(content, R.id.country, "国家:" + (friend.getCountry() == null ? "无" : friend.getCountry().getName()));
		// Worked out once when the dialog is built, so the first button keeps its action even if
		// the friendship changes while the dialog is open.
		final boolean isFriend = GameState.isFriend(player);
		setButton(0, isFriend ? "聊天" : "加为好友", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (isFriend)
					controller.openChat(player);
				else
					new FriendRequestSender(player).start();
			}
		});
		setButton(1, "详情", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// The dialog closes before the user's info opens.
				controller.viewUserInfo(player);
			}
		});
		setButton(2, "关闭", closeListener);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_add_black_list_confirm);
	}
}
