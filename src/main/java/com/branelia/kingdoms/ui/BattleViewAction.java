package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.thread.Callback;
import com.branelia.kingdoms.ui.battle.BattleDetailPanel;

/**
 * Dialog callback that opens the battle detail panel for the battle's army.
 */
final class BattleViewAction implements Callback {
    final NotifyPanel notifier;
    BattleInfo fief;

    public BattleViewAction(NotifyPanel notifier, BattleInfo fief) {
        this.notifier = notifier;
        this.fief = fief;
    }

    @Override
    public final void call() {
        BattleDetailPanel panel = new BattleDetailPanel();
        panel.show(this.fief.getArmy());
    }
}
