/*
 * Runnable posted by NotifyPanel.addGuildNotify, so it runs on the UI thread. run wraps the clan
 * entry in a GuildNotifyItem and adds it as a new row.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.ClanEntry;

final class GuildNotifyTask implements Runnable {
    final NotifyPanel notifier;
    final ClanEntry guildMessage;

    GuildNotifyTask(NotifyPanel notifier, ClanEntry guildMessage) {
        this.notifier = notifier;
        this.guildMessage = guildMessage;
    }

    @Override
    public final void run() {
        NotifyItem notifyItem = new GuildNotifyItem(this.notifier,
                this.guildMessage);
        this.notifier.addNotifyView(notifyItem);
    }
}
