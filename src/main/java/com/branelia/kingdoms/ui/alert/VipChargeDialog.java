/*
 * Fills the recharge pitch with VIP level 1's charge divided by 100, then offers the shop.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameConfig;

/** Offers VIP by recharging; <param0> in the text becomes the yuan needed for VIP level 1. */
public final class VipChargeDialog extends MessageDialog {
	public VipChargeDialog(String title, String text) {
		super(title);
		// replace() swaps every <param0>; a charge of 3000 shows as 30, and integer division drops
		// any remainder.
		setMessage(text.replace("<param0>", String.valueOf(GameConfig.vipConfig.getByLevel(1).getCharge() / 100)));
		setButton(0, "去充值", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new ShopDialog().open();
			}
		});
		setButton(2, "关闭", closeListener);
	}
}
