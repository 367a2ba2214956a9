/*
 * Callback that asks the gamble dialog to refresh itself when it is invoked.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;

final class RefreshCallback implements Callback {
	final GambleDialog owner;

	RefreshCallback(GambleDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onCallback() {
		owner.refresh();
	}
}
