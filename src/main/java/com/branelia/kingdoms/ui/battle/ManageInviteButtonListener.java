/*
 * Click listener for a button on the guild manage page; it opens the invite dialog for that page's
 * guild.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.GuildInviteDialog;

final class ManageInviteButtonListener  implements View.OnClickListener {
	final GuildManagePage owner;

	ManageInviteButtonListener(GuildManagePage page) {
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		new GuildInviteDialog(owner.guild).show();
	}
}
