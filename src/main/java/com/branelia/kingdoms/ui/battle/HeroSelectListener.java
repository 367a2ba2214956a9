/*
 * Copies the picked hero into the page's shared holder, records its id as the player's last hero,
 * and goes back to the previous window. Because the holder is updated in place, the page that
 * supplied it sees the choice.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache.GameState;

final class HeroSelectListener implements View.OnClickListener {
	final HeroListPage page;
	private Hero hero;
	
	public HeroSelectListener(HeroListPage page, Hero hero) {
		super();
		this.page = page;
		this.hero = hero;
	}
	
	
	public void onClick(View v) {
		this.page.hero.update(hero);
		GameState.playerData.lastHeroId = this.page.hero.getId();
		page.controller.goBack();
	}
}
