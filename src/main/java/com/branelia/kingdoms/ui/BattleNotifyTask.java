/*
 * Runnable that NotifyPanel.addBattleNotify posts to its container, so the row is built on the UI
 * thread. run first drops the battle rows for the same fief, then adds a new BattleNotifyItem,
 * which keeps one row per fief.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.BattleInfo;

final class BattleNotifyTask implements Runnable {
    final NotifyPanel notifier;
    final BattleInfo battle;
    final int kind;

    BattleNotifyTask(NotifyPanel notifier, BattleInfo battle, int kind) {
        this.notifier = notifier;
        this.battle = battle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // a row without a battle (kind 2: see the encounter log) replaces none
        if (this.battle != null)
            this.notifier.removeBattleNotify(this.battle.getFiefId());
        BattleNotifyItem item = new BattleNotifyItem(this.notifier,
                this.kind, this.battle);
        this.notifier.addNotifyView(item);
    }
}
