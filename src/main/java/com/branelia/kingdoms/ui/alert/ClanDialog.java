/*
 * A dialog that shows a clan entry's name and description. 查看 opens the player's own clan on its
 * info page, or otherwise opens the clan by the invite id or the apply id. When the entry is an
 * invite, 加入 joins a clan built from the entry's name and id.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.cache2.Clan;
import com.branelia.kingdoms.invoke.JoinAllianceInvoker;
import com.branelia.kingdoms.ui.battle.GuildInfoPage;

/** A clan's name and description; 查看 opens the clan (the own clan's info page); an invite can be accepted (加入). */
public final class ClanDialog extends MessageDialog {
	public ClanDialog(final ClanEntry entry) {
		super(entry.getName());
		setMessage(entry.getDesc());
		setButton(0, "查看", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// For other clans, the id opened depends on isInvited: the invite id when it is
				// true, otherwise the apply id.
				if (entry.isOwnClan())
					new GuildInfoPage().loadGuild(entry.getId());
				else
					controller.openClanById(entry.isInvited() ? entry.getInviteId() : entry.getApplyId());
			}
		});
		if (entry.isInvite()) {
			// Built here with only a name and an id, because the join call needs a Clan rather
			// than the entry.
			final Clan invite = new Clan();
			invite.setName(entry.getName());
			invite.setId(entry.getId());
			setButton(1, "加入", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					new JoinAllianceInvoker(invite, 1).start();
				}
			});
		}
		setButton(2, "关闭", closeListener);
	}
}
