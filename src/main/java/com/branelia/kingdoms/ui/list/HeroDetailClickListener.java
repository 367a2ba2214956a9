package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.battle.HeroDetailDialog;

/**
 * An icon tap opens the hero detail dialog, paired with the player's User from GameState rather
 * than any adapter state.
 */
final class HeroDetailClickListener implements View.OnClickListener {
    final HeroJoinListAdapter adapter;

    private Hero hero;

    public HeroDetailClickListener(HeroJoinListAdapter adapter, Hero hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
        new HeroDetailDialog().show(hero, GameState.playerData.toUser());
    }
}
