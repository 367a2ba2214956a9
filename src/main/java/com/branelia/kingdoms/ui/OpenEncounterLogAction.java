/*
 * Dialog callback for a kind 2 battle row that has no battle; onCallback creates and shows a new
 * FiefLogPage. The byte constructor only selects the private one, and its value is ignored.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.battle.FiefLogPage;

final class OpenEncounterLogAction implements Callback {
    final NotifyPanel notifier;

    private OpenEncounterLogAction(NotifyPanel notifier) {
        this.notifier = notifier;
    }

    OpenEncounterLogAction(NotifyPanel notifier, byte marker) {
        this(notifier);
    }

    @Override
    public final void onCallback() {
        FiefLogPage dialog = new FiefLogPage();
        dialog.show();
    }
}
