/*
 * Runnable posted by NotifyPanel.addTroopNotify. run removes every row with the same troop name
 * before adding the new one, so a new message for a troop replaces its older row, always with the
 * notify_troop icon.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.R;

final class TroopNotifyTask implements Runnable {
    final NotifyPanel notifier;
    final String troopName;
    final String message;
    final int iconRes;

    TroopNotifyTask(NotifyPanel notifier, String troopName, String message) {
        this.notifier = notifier;
        this.troopName = troopName;
        this.message = message;
        this.iconRes = R.drawable.notify_troop;
    }

    @Override
    public final void run() {
        this.notifier.removeTroopNotify(this.troopName);
        NotifyItem item = new TroopNotifyItem(this.notifier,
                this.troopName, this.message, this.iconRes);
        this.notifier.addNotifyView(item);
    }
}
