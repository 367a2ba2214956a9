/*
 * Click listener on the guild manage page that opens the pending invite list for its guild.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class ManageMembersButtonListener implements
		View.OnClickListener {
	final GuildManagePage owner;

	ManageMembersButtonListener(GuildManagePage page) {
		super();
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		(new GuildInvitePage()).setGuild(owner.guild);
	}
}
