/*
 * Click handler for a panel's info title button; the dialog it opens takes nothing from the owner
 * panel.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.InfoDialog;

/**
 * Each click shows a new InfoDialog.
 */
final class ShowInfoClickListener implements View.OnClickListener {
    final PanelPage owner;

    ShowInfoClickListener(PanelPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        new InfoDialog().show();
    }
}
