/*
 * Click handler for the gold shortage dialog's fallback button: closes that dialog first, then
 * opens a new shop dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class OpenRechargeClick implements View.OnClickListener {
	final GoldShortDialog owner;

	OpenRechargeClick(GoldShortDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		new ShopDialog().open();
	}
}
