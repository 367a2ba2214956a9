/*
 * Opens a HeroDetailDialog for the tapped hero. The dialog is paired with the current player,
 * turned into a User by playerData.toUser().
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.battle.HeroDetailDialog;

final class HeroClickListener implements View.OnClickListener {
	final HeroListAdapter adapter;
	private Hero hero;

	public HeroClickListener(HeroListAdapter adapter, Hero hero) {
		this.adapter = adapter;
		this.hero = hero;
	}
	
	@Override
	public void onClick(View v) {
		new HeroDetailDialog().show(hero, GameState.playerData.toUser());
	}
}
