/*
 * Window listing every cached hero in Hero's natural order for choosing one to upgrade, with a
 * footer counting heroes against the player's maximum.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.HeroUpgradeListAdapter;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.listpage.WoodButton;

import java.util.Collections;
import java.util.List;

public final class HeroUpgradeWindow extends BaseWindow implements Refreshable {
	private WoodButton countLabel;

	/**
	 * The content view itself serves as the list header.
	 */
	protected final View getHeader() {
		return content;
	}

	@Override
	protected final View getFooter() {
		return countLabel.getContainer();
	}

	@Override
	public final void show() {
		super.show();
		// Runs after super.show, so each display reflects the cache as it is at that moment.
		showHeroes(adapter, countLabel);
	}

	/**
	 * Re-reads and re-sorts the cache on every show so heroes gained or lost while hidden appear;
	 * ordering is Hero's own. The label counts them against the player's maximum.
	 */
	static void showHeroes(BaseListAdapter adapter, WoodButton countLabel) {
		List<Hero> heroes = GameState.heroCache.getItems();
		Collections.sort(heroes);
		adapter.clear();
		adapter.addAll(heroes);
		adapter.notifyDataSetChanged();
		int size = heroes.size();
		countLabel.setName("将领:" + size + "/"
				+ GameState.playerData.getMaxHeroCount());
	}

	@Override
	protected final void initView() {
		// initView builds both adapter and countLabel. createAdapter and getFooter return them, so
		// both rely on initView having run first.
		adapter = new HeroUpgradeListAdapter();
		List<Hero> heroes = GameState.heroCache.getItems();
		Collections.sort(heroes);
		adapter.addAll(heroes);
		countLabel = new WoodButton("将领:" + heroes.size() + "/"
				+ GameState.playerData.getMaxHeroCount());
		super.setTitle("选择升级将领");
	}

	@Override
	protected final void destroy() {
		// Teardown consists of removing content through controller.
		controller.removeView(content);
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		return adapter;
	}

}
