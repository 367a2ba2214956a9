/*
 * A list window whose adapter holds the item definitions for every id the arm config returns, with
 * a header of four min/max ranges taken from player and city state. initView builds and fills the
 * adapter, sets the title and the top layout; createAdapter returns that same adapter. refresh
 * rebuilds the ranges on each call, so they follow the current state.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.RangeBounds;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.list.ArmEnhanceAdapter;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseWindow;

import java.util.ArrayList;
import java.util.List;

public final class TroopEnhanceWindow extends BaseWindow {
	/**
	 * Ids whose definition lookup throws GameException are dropped, so the list can be shorter
	 * than the config; e.g. ids 1, 2, 3 with 2 failing give two definitions.
	 */
	private static List loadItemDefinitions() {
		List itemIds = GameConfig.armConfig.getAll();
		List itemDefinitions = new ArrayList();
		com.branelia.kingdoms.cache2.ItemDefinition itemDefinition;
		for (Integer itemId : (List<Integer>) itemIds) {
			try {
				itemDefinition = (com.branelia.kingdoms.cache2.ItemDefinition) GameConfig.itemConfig
						.get(itemId);
				itemDefinitions.add(itemDefinition);
			} catch (GameException e) {
				// items that cannot be loaded are skipped
			}
		}
		return itemDefinitions;
	}

	protected final int getDialogId() {
		return 10000;
	}

	@Override
	public final void refresh() {
		super.refresh();
		// Four bounds in fixed order: hero count from 1, fief total from 2, arm total from 5 and
		// site total from 4. Each max comes from live state.
		List ranges = new ArrayList();
		RangeBounds bound = new RangeBounds();
		bound.setMin(1);
		bound.setMax(GameState.playerData.getMaxHeroCount());
		ranges.add(bound);
		bound = new RangeBounds();
		bound.setMin(2);
		bound.setMax(GameState.cityInfo.getFiefTotal());
		ranges.add(bound);
		bound = new RangeBounds();
		bound.setMin(5);
		bound.setMax(GameState.cityInfo.getArmTotal());
		ranges.add(bound);
		bound = new RangeBounds();
		bound.setMin(4);
		bound.setMax(GameState.cityInfo.getSiteTotal());
		ranges.add(bound);
		ViewUtil.bindRanges(this.content, ranges, true, GameState.playerData);
	}

	@Override
	protected final void initView() {
		this.adapter = new ArmEnhanceAdapter();
		List itemDefinitions = loadItemDefinitions();
		adapter.addAll(itemDefinitions);
		super.setTitle("部队强化");
		this.setTopLayout(R.layout.user_info_head);
	}

	@Override
	protected final com.branelia.kingdoms.ui.list.BaseListAdapter createAdapter() {
		// Returns the adapter built in initView; it is null before that runs.
		return this.adapter;
	}
}
