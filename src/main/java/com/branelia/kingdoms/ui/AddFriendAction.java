/*
 * Dialog callback used by the stranger branch of FriendNotifyItem. Each onCallback builds a new
 * FriendRequestSender for the stored user and starts it, so every tap sends its own request.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.invoke.FriendRequestSender;
import com.branelia.kingdoms.callback.Callback;

/**
 * Dialog callback that sends a friend request built from the user.
 */
final class AddFriendAction implements Callback {
    final NotifyPanel notifier;
    private User request;

    public AddFriendAction(NotifyPanel notifier, User request) {
        this.notifier = notifier;
        this.request = request;
    }

    @Override
    public final void onCallback() {
        FriendRequestSender sender = new FriendRequestSender(this.request);
        sender.start();
    }
}
