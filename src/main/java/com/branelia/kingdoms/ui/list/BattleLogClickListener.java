/*
 * A tap on a battle log row starts a TerritoryInfoTask for the fief id captured when the row was
 * bound.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

final class BattleLogClickListener implements View.OnClickListener {
    final BattleLogAdapter adapter;
    private long territoryId;

    public BattleLogClickListener(BattleLogAdapter adapter, long territoryId) {
        this.adapter = adapter;
        this.territoryId = territoryId;
    }

    @Override
    public void onClick(View v) {
        new TerritoryInfoTask(adapter, territoryId).start();
    }
}
