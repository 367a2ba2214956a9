/*
 * Window listing the heroes of one army group for selection; setData fills the adapter from the
 * hero cache by the army id and opens the window. The hero passed in is the caller's own holder,
 * which HeroSelectListener updates in place when a row is picked.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.listpage.WoodButton;

public final class HeroListPage extends BaseWindow {
	Hero hero;
	private Army troop;
	private HeroListAdapter heroAdapter = new HeroListAdapter(this);
	WoodButton countView;
	
	public void setData(Army troop, Hero hero){
		this.hero = hero;
		this.troop = troop;
		heroAdapter.addAll(GameState.heroCache.findByGroup(this.troop.getArmyId()));
		open();
	}
	
    @Override
    protected View createHeaderView() {
    	countView = new WoodButton("");
    	// The header shows the adapter count at the time the header is built.
    	countView.setName(heroAdapter.getCount() + "");
		return countView.getContainer();
    }
	
	@Override
	protected void initView() {
		super.setTitle("选择武将");
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return heroAdapter;
	}
}
