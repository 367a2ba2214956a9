/*
 * Click listener for the left title button of the guild invite list; a click goes back through the
 * page's controller.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class ExistingMemberButtonListener implements View.OnClickListener {
	final GuildInvitePage owner;

	ExistingMemberButtonListener(GuildInvitePage page) {
		super();
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		owner.controller.goBack();
	}
}
