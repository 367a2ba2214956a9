/*
 * Row click handler for a guild invite. It shows a ConfirmDialog for the invited user, with a
 * ConfirmCancelInviteListener for the same adapter and invite.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.GuildInvite;
import com.branelia.kingdoms.ui.alert.ConfirmDialog;

final class CancelInviteClickListener implements View.OnClickListener {
	final GuildInviteAdapter adapter;
	private GuildInvite invite;

	public CancelInviteClickListener(GuildInviteAdapter adapter, GuildInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public void onClick(View v) {
		new ConfirmDialog(this.invite.getUser(), new ConfirmCancelInviteListener(this.adapter, this.invite)).show();
	}
}
