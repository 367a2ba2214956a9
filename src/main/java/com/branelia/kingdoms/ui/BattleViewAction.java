package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.battle.BattleInfoDialog;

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
    public final void onCallback() {
        BattleInfoDialog panel = new BattleInfoDialog();
        panel.setArmy(this.fief.getArmy());
    }
}
