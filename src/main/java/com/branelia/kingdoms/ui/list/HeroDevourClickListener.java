/*
 * Built afresh on each HeroUpgradeListAdapter bind with that row's hero, so a recycled row opens
 * the devour window for the hero it now shows.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.battle.HeroDevourWindow;

/**
 * Row tap on a hero. It opens the devour window for that hero.
 */
final class HeroDevourClickListener implements View.OnClickListener {
	final HeroUpgradeListAdapter adapter;
	private Hero hero;

	public HeroDevourClickListener(HeroUpgradeListAdapter adapter, Hero hero) {
		this.adapter = adapter;
		this.hero = hero;
	}

	@Override
	public void onClick(View v) {
		new HeroDevourWindow(hero).open();
	}
}
