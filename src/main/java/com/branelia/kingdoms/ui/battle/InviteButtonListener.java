/*
 * Listener for the leader's invite button on the invite list page; it opens the invite dialog for
 * the page's current guild.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.GuildInviteDialog;

final class InviteButtonListener implements View.OnClickListener {
	final GuildInvitePage owner;

	InviteButtonListener(GuildInvitePage page) {
		super();
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		new GuildInviteDialog(owner.myGuild).show();
	}
}
