/*
 * Opens a chat with the tapped contact, except that user ids 9001 and 9002 switch to screens 3 and
 * 4 instead of opening a chat.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.settings.GameConfig;

final class ContactClick implements View.OnClickListener {
	private User contact;
	final ChatMenu owner;

	public ContactClick(ChatMenu chatMenu, User contact) {
		this.owner = chatMenu;
		this.contact = contact;
	}

	@Override
	public final void onClick(View view) {
		if (this.contact.getUserId().intValue() == 9001) {
			GameConfig.getActivityProxy().showScreen(3);
			return;
		} else if (this.contact.getUserId().intValue() == 9002) {
			GameConfig.getActivityProxy().showScreen(4);
			return;
		}
		GameConfig.getActivityProxy().openChat(this.contact);
	}
}
