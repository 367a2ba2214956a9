package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.battle.HeroDetailDialog;

/**
 * Icon tap on a troop. It shows the troop detail dialog with the player's current hero data.
 */
final class TroopInfoClickListener implements View.OnClickListener {
	final TroopListAdapter adapter;
	private Hero troop;

	public TroopInfoClickListener(TroopListAdapter adapter, Hero troop) {
		this.adapter = adapter;
		this.troop = troop;
	}
	
	@Override
	public void onClick(View v) {
		new HeroDetailDialog().show(troop, GameState.playerData.toUser());
	}
}
