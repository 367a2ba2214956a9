/*
 * Window listing all cached heroes for evolution, sorted by HeroEvolveOrderComparator so evolvable
 * ones lead. A footer counts heroes against the player's maximum. createAdapter, getFooter and
 * show each re-read and re-sort the cache, and show also replaces the adapter contents so changes
 * made while hidden appear.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroEvolveCostRow;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.HeroSelectAdapter;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.listpage.WoodButton;

import java.util.Collections;
import java.util.List;

public final class HeroEvolveSelectWindow extends BaseWindow implements Refreshable {
	private WoodButton countLabel;

	@Override
	protected final View getFooter() {
		List<Hero> heroes = GameState.heroCache.getItems();
		Collections.sort(heroes, new HeroEvolveOrderComparator(this));
		countLabel = new WoodButton("将领:" + heroes.size() + "/"
				+ GameState.playerData.getMaxHeroCount());
		return countLabel.getContainer();
	}

	@Override
	public final void show() {
		super.show();
		// The list is rebuilt after the base show, and the label takes the new size.
		List<Hero> heroes = GameState.heroCache.getItems();
		Collections.sort(heroes, new HeroEvolveOrderComparator(this));
		adapter.clear();
		adapter.addAll(heroes);
		adapter.notifyDataSetChanged();
		int size = heroes.size();
		countLabel.setName("将领:" + size + "/"
				+ GameState.playerData.getMaxHeroCount());
	}

	@Override
	protected final void initView() {
		super.setTitle("选择进化将领");
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		HeroSelectAdapter adapter = new HeroSelectAdapter();
		List<Hero> list = GameState.heroCache.getItems();
		Collections.sort(list, new HeroEvolveOrderComparator(this));
		adapter.addAll(list);
		return adapter;
	}

	/**
	 * A hero can evolve only if its level reaches the prop's evolve level, it is not locked, its
	 * star is below 6, and every cost item's held count meets its required count. A hero with no
	 * cost rows passes that last check.
	 */
	public static boolean canEvolve(Hero h) {
		if (h.getLevel() < h.getHeroProp().getEvolveLevel()) {
			return false;
		}
		if (h.isLocked()) {
			return false;
		}
		if (h.getStar() >= 6) {
			return false;
		}
		List<HeroEvolveCostRow> rowList = GameConfig.heroEvolveCostTable
				.listCosts(h.getHeroId(), h.getStar());
		NameTable costTable = new NameTable();
		for (HeroEvolveCostRow row : rowList) {
			costTable.add(row.getType(), row.getValue(), row.getAmount());
		}
		List<RequirementItem> list = costTable.getItems();
		for (RequirementItem item : list) {
			if (item.getHave() < item.getCount()) {
				return false;
			}
		}
		return true;
	}
}
