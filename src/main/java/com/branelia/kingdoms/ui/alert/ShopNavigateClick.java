/*
 * Click handler for the item shortage dialog: it dismisses that dialog first, then asks the same
 * dialog's controller to open the shop.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

final class ShopNavigateClick implements View.OnClickListener {
	final ItemShortDialog owner;

	ShopNavigateClick(ItemShortDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		this.owner.controller.openShop();
	}
}
