/*
 * Callback that first closes the gamble dialog and then opens a new shop dialog.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.ui.alert.ShopDialog;

final class CloseAndOpenCallback implements Callback {
	final GambleDialog owner;

	CloseAndOpenCallback(GambleDialog dialog) {
		owner = dialog;

	}

	@Override
	public final void onCallback() {
		owner.close();
		new ShopDialog().show();
	}

}
