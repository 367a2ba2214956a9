/*
 * Builds the chat contacts window. createAdapter fills a ChatMenu with two fixed entries made from
 * UnitInfo ids and labels, followed by each friend's user. The header button opens a PlayerIdPage
 * for the player's own id, titled as the friend list. The footer button opens a
 * PlayerSearchFormPage after clearing its form.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.protocol.UnitInfo;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.ChatMenu;
import com.branelia.kingdoms.window.TextButton;

/**
 * The chat contacts (ChatMenu): the world chat (9001), the system messages (9002), then the
 * friends. 好友 lists the friends, 查找玩家 opens the player search.
 */
public final class ContactsPage extends BaseWindow implements View.OnClickListener {
	@Override
	protected BaseListAdapter createAdapter() {
		ChatMenu menu = new ChatMenu();
		menu.addItem(new User(new UnitInfo().setId(9001).setLabel("世界聊天")));
		menu.addItem(new User(new UnitInfo().setId(9002).setLabel("系统消息")));
		// The friend rows are a snapshot of GameState.friends taken when the adapter is built.
		for (Object o : GameState.friends)
			menu.addItem(((FriendEntry) o).getUser());
		return menu;
	}

	@Override
	protected void initView() {
		setTitle("聊天");
		setButton("查找玩家", this);
		refreshButtons();
	}

	@Override
	protected View createHeaderView() {
		return new TextButton("好友", new View.OnClickListener() {
			public void onClick(View v) {
				PlayerIdPage friends = new PlayerIdPage(GameState.playerData.getUserId());
				friends.refresh();
				friends.setTitle("好友");
			}
		}).getView();
	}

	public void onClick(View v) {
		PlayerSearchFormPage form = new PlayerSearchFormPage();
		form.clearForm();
		form.setTitle("查找玩家");
	}
}
