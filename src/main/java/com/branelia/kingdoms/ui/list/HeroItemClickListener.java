package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.settings.GameConfig;

/**
 * A row tap hands the bound hero to the activity proxy, which merges it into the hero cache.
 */
final class HeroItemClickListener implements View.OnClickListener {
    final HeroJoinListAdapter adapter;

    private Hero hero;

    public HeroItemClickListener(HeroJoinListAdapter adapter, Hero hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
        GameConfig.getActivityProxy().show(hero);
    }
}
