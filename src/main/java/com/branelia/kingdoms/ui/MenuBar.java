/*
 * The main screen's second bar: six tabs whose ids map to pages opened through GameConfig's
 * activity proxy.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.battle.TabView;

/** The main screen's second bar, over the action bar: heroes, chat, guild, lucky wheel, quests, settings. */
public final class MenuBar extends TabView {
	public MenuBar(Context context) {
		super(context);
		addTab(R.id.heroBt, "武将");
		addTab(R.id.chatBt, "聊天");
		addTab(R.id.guildBt, "家族");
		addTab(R.id.wheelBt, "轮盘");
		addTab(R.id.questBt, "任务");
		addTab(R.id.setBt, "设置");
	}

	@Override
	protected void onTab(int id) {
		// Unlike ActionBarView, it calls select(-1) before opening the page.
		select(-1);
		ActivityHost host = GameConfig.getActivityProxy();
		// Any id not matched falls through to settings, so a new tab needs its own branch.
		if (id == R.id.heroBt)
			host.openHeroes();
		else if (id == R.id.chatBt)
			host.openContacts();
		else if (id == R.id.guildBt)
			host.openGuild();
		else if (id == R.id.wheelBt)
			host.openWheel();
		else if (id == R.id.questBt)
			host.openQuests();
		else
			host.openSettings();
	}
}
