/*
 * Runs when the stranger dialog's detail choice is picked, opening the request's details through
 * the notifier's host.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.callback.Callback;

/**
 * Same action as FriendDetailAction, used by the dialog shown when the requester is not yet a
 * friend.
 */
final class StrangerDetailAction implements Callback {
	final FriendNotifyItem item;
	
	StrangerDetailAction(FriendNotifyItem item) {
		this.item = item;
	}
	
	@Override
	public final void onCallback() {
		this.item.notifier.host.show(this.item.request);
	}
}
