/*
 * Base for paged player lists: subclasses supply queryPlayers, and fillList appends each fetched
 * page to a FriendListAdapter, dropping entries already shown and sorting the new ones by level.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.FriendListAdapter;
import com.branelia.kingdoms.util.ListUtil;
import com.branelia.kingdoms.window.PagedListWindow;

import java.util.Collections;
import java.util.List;

public abstract class PlayerListPage extends PagedListWindow {
    
	@Override
	public void onItemSelected(Object tag) {
		return;
	}

	@Override
	protected void initView() {
		adapter = new FriendListAdapter();
		super.setTitle("");
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return adapter;
	}
	
	public final void refresh() {
		open();
		loadFirstPage();
	}
	
	@Override
	protected final void fillList() {
		List list = pageData.getResult();
		int size = 0;
		// size counts the fetched entries before duplicates are removed, so a full page whose rows
		// were all shown already still lets another page load.
		if(list != null && list.size() != 0){
			size = list.size();
			ListUtil.removeExisting(list, adapter.getItems());
			// Sorting covers only the new page, so the list as a whole is ordered by level within
			// each page, not across pages.
			Collections.sort(list, new PlayerComparator(this));
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
		}
		pageData.nextPage();
		pageData.clearResult();
		// A short page ends the list: with page size 20 and 12 results, the total becomes the
		// current index; a full page sets Integer.MAX_VALUE so loading goes on.
		if(size < pageData.getPageSize())
			pageData.setTotal(pageData.getCurIndex());
		else
			pageData.setTotal(Integer.MAX_VALUE);
		updateFooter();
	}

	@Override
	protected String getEmptyText() {
		return "没有找到对应玩家";
	}
}
