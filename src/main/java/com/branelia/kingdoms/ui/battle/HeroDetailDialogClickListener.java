/*
 * Opens the detail dialog for one hero when its row is clicked, and shows the hero alongside the
 * current player's own data.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache.GameState;

final class HeroDetailDialogClickListener implements View.OnClickListener {
	final HeroListAdapter adapter;
	final Hero hero;

	HeroDetailDialogClickListener(HeroListAdapter adapter, Hero hero) {
		this.adapter = adapter;
		this.hero = hero;
	}

	@Override
	public void onClick(View v) {
		// The player's data is turned into a User on each click, so the dialog reflects the player
		// as they are at that moment.
		new HeroDetailDialog().show(this.hero, GameState.playerData
				.toUser());
	}
}
