/*
 * Click handler for the other-rewards link on the battle result page: it opens a dialog with the
 * captured list of other participants' spoils and the owner's report, read at the time of the
 * click.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.OtherBonusDialog;

import java.util.List;

final class BonusListClickListener implements View.OnClickListener {
    final BattleResultPage owner;
    final List bonuses;

    BonusListClickListener(BattleResultPage owner, List bonuses) {
        this.owner = owner;
        this.bonuses = bonuses;
    }

    @Override
    public final void onClick(View view) {
        new OtherBonusDialog(bonuses, owner.report)
                .show();
    }
}
