/*
 * Clan row click handler that picks one action from the entry's state, checked in order: own clan
 * opens a dialog, then a pending invite or an open application opens that clan by id.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.ClanDialog;

final class ClanActionListener implements View.OnClickListener {

	final ClanAdapter adapter;
	private ClanEntry entry;

	public ClanActionListener(ClanAdapter adapter, ClanEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v) {
		// An entry matching none of the three cases ignores the click.
		if (entry.isOwnClan()) {
			new ClanDialog(entry).show();
		} else if (entry.isInvited()) {
			GameConfig.getActivityProxy().openClanById(entry.getInviteId());
		} else if (entry.canApply()) {
			GameConfig.getActivityProxy().openClanById(entry.getApplyId());
		}
	}
}
