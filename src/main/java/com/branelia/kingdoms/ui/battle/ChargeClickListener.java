/*
 * A click handler that opens a fresh ShopDialog each time it fires.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.ShopDialog;

/** The bonus page's charge button: opens the shop. */
final class ChargeClickListener implements View.OnClickListener {
	final GameBonusPage page;

	ChargeClickListener(GameBonusPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		new ShopDialog().open();
	}
}
