/*
 * Click handler that closes the gold shortage dialog and then places a recharge order through its
 * controller. The order uses code 1002, the current player's user id and the tier amount chosen
 * when the handler was built.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

final class RechargeTierClick implements View.OnClickListener {
	final GoldShortDialog owner;
	final int amount;

	RechargeTierClick(GoldShortDialog owner, int amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		owner.controller.orderRecharge(1002, GameState.playerData.getUserId(), this.amount, "");
	}
}
