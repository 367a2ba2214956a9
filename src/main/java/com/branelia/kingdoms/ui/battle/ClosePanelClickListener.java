/*
 * Click handler that closes a panel by sending the owning panel page's controller back one step.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class ClosePanelClickListener implements View.OnClickListener {
    final PanelPage owner;

    ClosePanelClickListener(PanelPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.controller.goBack();
    }
}
