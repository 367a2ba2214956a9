package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.invoke.FriendRequestSender;
import com.branelia.kingdoms.callback.Callback;

/**
 * Dialog callback that sends a friend request built from the task.
 */
final class AddFriendAction implements Callback {
    final NotifyPanel notifier;
    private Task request;

    public AddFriendAction(NotifyPanel notifier, Task request) {
        this.notifier = notifier;
        this.request = request;
    }

    @Override
    public final void onCallback() {
        FriendRequestSender sender = new FriendRequestSender(this.request);
        sender.start();
    }
}
