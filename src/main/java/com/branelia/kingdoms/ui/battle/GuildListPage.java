/*
 * Pages the guild list into a ClanAdapter. show loads the first page after the base show, and
 * getServerData asks the server for pageSize guilds starting at curIndex. handleItem adds no
 * behaviour of its own.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.ClanAdapter;
import com.branelia.kingdoms.window.BaseListPage;

import java.util.List;

/** The guilds (own, inviting, open to apply), a page at a time; a row acts on its guild. */
public final class GuildListPage extends BaseListPage {
	@Override
	protected void findView() {
		adapter = new ClanAdapter();
		setTitle("家族列表");
	}

	@Override
	protected BaseListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void show() {
		super.show();
		firstPage();
	}

	@Override
	public void handleItem(Object item) {
	}

	@Override
	public void getServerData(PageData data) throws GameException {
		List list = ServerApi.connect().fetchGuildList(data.getCurIndex(), data.getPageSize()).getResult();
		data.setResult(list);
		// A short page marks the end: at curIndex 40 with page size 20, 7 results give a total of
		// 47. A full page sets the total to Integer.MAX_VALUE, so another page can still be
		// requested.
		data.setTotal(list.size() < data.getPageSize() ? data.getCurIndex() + list.size() : Integer.MAX_VALUE);
	}
}
