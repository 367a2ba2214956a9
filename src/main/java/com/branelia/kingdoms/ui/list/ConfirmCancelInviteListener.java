/*
 * Asks before an invite is cancelled. It builds a MessageDialog that shows the invitee's label in
 * a coloured font tag. A CancelInviteCallback then starts the task on confirmation.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.GuildInvite;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.MessageDialog;

final class ConfirmCancelInviteListener implements View.OnClickListener {
	final GuildInviteAdapter adapter;
	/**
	 * Package-private so that CancelInviteCallback can read it when it builds the task.
	 */
	GuildInvite invite;

	public ConfirmCancelInviteListener(GuildInviteAdapter adapter, GuildInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}
	
	@Override
	public void onClick(View v) {
		MessageDialog md = new MessageDialog("取消邀请");
		String name = invite.getUser().getLabel();
		name = "<font color='" + GameConfig.getActivityProxy().getColorText(R.color.k7_color9)+ "'>" + name + "</font>";
		md.confirm("你确定对" + name + "取消邀请么", new CancelInviteCallback(this));
	}
}
