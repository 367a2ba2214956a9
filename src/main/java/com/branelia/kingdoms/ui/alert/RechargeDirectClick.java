/*
 * Click handler that closes the gold shortage dialog and then places a recharge order through its
 * controller. The order uses code 1004, the current player's user id and the rounded amount fixed
 * when the handler was built.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

final class RechargeDirectClick implements View.OnClickListener {
	final GoldShortDialog owner;
	final int amount;

	RechargeDirectClick(GoldShortDialog owner, int amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public final void onClick(View v) {
		this.owner.dismiss();
		owner.controller.orderRecharge(1004, GameState.playerData.getUserId(), this.amount, "");
	}
}
