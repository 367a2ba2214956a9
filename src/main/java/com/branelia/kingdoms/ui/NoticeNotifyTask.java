/*
 * Runnable posted by NotifyPanel.addNoticeNotify. run wraps the ActivityInfo in a NoticeNotifyItem
 * and adds it on top of the panel without removing any older row.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.protocol.ActivityInfo;

final class NoticeNotifyTask implements Runnable {
    final NotifyPanel notifier;
    final ActivityInfo notice;

    NoticeNotifyTask(NotifyPanel notifier, ActivityInfo notice) {
        this.notifier = notifier;
        this.notice = notice;
    }

    @Override
    public final void run() {
        NoticeNotifyItem item = new NoticeNotifyItem(this.notifier,
                this.notice);
        this.notifier.addNotifyView(item);
    }
}
