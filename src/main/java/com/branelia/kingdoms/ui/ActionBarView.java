/*
 * The main screen's bottom bar: four tabs whose ids map to host actions through GameConfig's
 * activity proxy.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.battle.TabView;

/** The main screen's bottom bar: dungeon, backpack, world map, shop. */
public final class ActionBarView extends TabView {
	public ActionBarView(Context context) {
		super(context);
		// Tabs appear in the order they are added.
		addTab(R.id.actBt, "副本");
		addTab(R.id.storeBt, "背包");
		addTab(R.id.attackBt, "世界");
		addTab(R.id.shopBt, "商城");
	}

	@Override
	protected void onTab(int id) {
		ActivityHost host = GameConfig.getActivityProxy();
		// Any id not matched above falls through to the shop, so a new tab needs its own branch.
		if (id == R.id.actBt)
			host.openDungeon();
		else if (id == R.id.storeBt)
			host.openBackpack();
		else if (id == R.id.attackBt)
			host.getMapPanel().open();
		else
			host.openShop();
	}
}
