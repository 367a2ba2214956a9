/*
 * Dialog callback for a known friend's notification that asks the panel's host to show the
 * requesting user.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.callback.Callback;

final class FriendDetailAction implements Callback {
	  final FriendNotifyItem item;
	  
	  FriendDetailAction(FriendNotifyItem item) {
	    this.item = item;
	  }
	  
	  @Override
	  public final void onCallback() {
	    this.item.notifier.host.show(this.item.request);
	  }
	}
