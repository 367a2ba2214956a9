/*
 * Callback that closes the CitySearchDialog's dialog when it is invoked.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.callback.Callback;

final class DismissListener implements Callback {
	final CitySearchDialog owner;

	DismissListener(CitySearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCallback() {
		owner.dialog.dismiss();
	}
}
