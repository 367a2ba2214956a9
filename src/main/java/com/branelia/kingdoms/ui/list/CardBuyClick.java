/*
 * Click handler that starts a card draw only when the player's rmb covers the cost; otherwise it
 * shows GoldShortDialog with that cost.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.CardItem;
import com.branelia.kingdoms.ui.alert.GoldShortDialog;

final class CardBuyClick implements View.OnClickListener {
	final CardAdapter owner;
	private CardItem item;
	private int cost;

	public CardBuyClick(CardAdapter cardAdapter, CardItem card, int cost) {
		this.owner = cardAdapter;
		item = card;
		this.cost = cost;
	}

	@Override
	public final void onClick(View view) {
		// Equal amounts pass: with rmb 50 and cost 50 the draw starts.
		if (GameState.playerData.getRmb() < this.cost) {
			new GoldShortDialog(cost).show();
			return;
		}
		new CardDrawTask(owner, view, item).start();
	}
}
