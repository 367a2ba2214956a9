/*
 * Runnable posted by NotifyPanel.addFriendNotify. run adds a FriendNotifyItem for the user without
 * removing earlier rows, so repeated requests stack.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.User;

final class FriendNotifyTask implements Runnable {
    final NotifyPanel notifier;
    final User request;

    FriendNotifyTask(NotifyPanel notifier, User request) {
        this.notifier = notifier;
        this.request = request;
    }

    @Override
    public final void run() {
        NotifyItem item = new FriendNotifyItem(this.notifier, this.request);
        this.notifier.addNotifyView(item);
    }
}
