/*
 * Handles a row tap for DefenderHeroAdapter. It opens the hero detail dialog for the hero fixed at
 * construction and passes the owner taken from the adapter's package-private field.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.ui.battle.HeroDetailDialog;

final class DefenderHeroClickListener implements View.OnClickListener {
    final DefenderHeroAdapter adapter;

    private BattleHero hero;

    public DefenderHeroClickListener(DefenderHeroAdapter adapter, BattleHero hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
    	// adapter.owner is read at tap time, so a later setOwner still applies.
    	new HeroDetailDialog().show(hero, adapter.owner);
    }
}
