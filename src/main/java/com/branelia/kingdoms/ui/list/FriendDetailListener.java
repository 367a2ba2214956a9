/*
 * Row click handler for the friend list: it opens a friend dialog for the entry captured at bind
 * time, and each bind creates a new listener.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.ui.alert.FriendDialog;

final class FriendDetailListener implements View.OnClickListener {

	final FriendListAdapter adapter;
	private FriendEntry friend;

	public FriendDetailListener(FriendListAdapter adapter, FriendEntry friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onClick(View v) {
		new FriendDialog(friend).show();
	}

}
