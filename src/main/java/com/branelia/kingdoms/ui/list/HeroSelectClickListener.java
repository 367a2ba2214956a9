package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.Fief;
import com.branelia.kingdoms.ui.battle.HeroDetailDialog;

final class HeroSelectClickListener implements View.OnClickListener {
    final HeroSelectAdapter2 adapter;

    private Fief hero;

    public HeroSelectClickListener(HeroSelectAdapter2 adapter, Fief hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
    	// adapter.hero is read at tap time, so a later setHero still applies.
    	new HeroDetailDialog().show(hero, adapter.hero);
    }
}
