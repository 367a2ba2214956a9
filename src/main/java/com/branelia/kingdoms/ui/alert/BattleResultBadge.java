/*
 * Supplies the base result dialog a win or lose icon taken from the report's isWin flag, and
 * dismisses itself as soon as it is opened or refreshed.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleReport;

public final class BattleResultBadge extends ResultDialogBase {
    private BattleReport report;

    public BattleResultBadge(BattleReport report) {
        this.report = report;
    }

    @Override
    protected final void onOpen() {
        this.dismiss();
    }

    @Override
    protected final int getIconResource() {
        return report.isWin() ? R.drawable.battle_win
                : R.drawable.battle_lose;
    }

    @Override
    protected final void onRefresh() {
        this.dismiss();
    }
}
