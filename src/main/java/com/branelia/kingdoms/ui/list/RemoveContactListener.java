/*
 * Delete-button handler built per contact by ContactListAdapter.bindView. It reaches into the
 * adapter's package-private contacts map, so both classes must stay in the same package.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.User;

final class RemoveContactListener implements View.OnClickListener {
	
	final ContactListAdapter adapter;
	private User contact;
	
	public RemoveContactListener(ContactListAdapter adapter, User contact){
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(View v) {
		// Drops the contact from the adapter's rows, its contacts collection and GameState.chats, then
		// refreshes so the row disappears.
		adapter.removeItem(contact);
		adapter.contacts.remove(contact.getUserId());
		// Needs a non-null user id, because intValue unboxes it.
		GameState.chats.removeMessages(contact.getUserId().intValue());
		adapter.notifyDataSetChanged();
	}

}
