/*
 * Dialog callback for battle rows of kind 1 and kind 3. onCallback creates a BattleInfoDialog and
 * hands it the army of the stored battle, so the battle must not be null.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.battle.BattleInfoDialog;

final class BattleViewAction implements Callback {
    final NotifyPanel notifier;
    BattleInfo battle;

    public BattleViewAction(NotifyPanel notifier, BattleInfo battle) {
        this.notifier = notifier;
        this.battle = battle;
    }

    @Override
    public final void onCallback() {
        BattleInfoDialog panel = new BattleInfoDialog();
        panel.setArmy(this.battle.getArmy());
    }
}
