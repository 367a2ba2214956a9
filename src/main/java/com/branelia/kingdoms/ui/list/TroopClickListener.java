package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.battle.HeroDevourWindow;

/**
 * Row tap on a troop. It opens the devour window for that troop.
 */
final class TroopClickListener implements View.OnClickListener {
	final HeroUpgradeListAdapter adapter;
	private Hero troop;

	public TroopClickListener(HeroUpgradeListAdapter adapter, Hero troop) {
		this.adapter = adapter;
		this.troop = troop;
	}

	@Override
	public void onClick(View v) {
		new HeroDevourWindow(troop).open();
	}
}
