package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.ListPage;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Type codes: 0 favourites, 1 holy cities, 2 famous cities, 3 a player's fiefs (set by the User
 * constructor), 4 sheep. Any other type sets no header and loads nothing.
 */
public final class FiefList extends ListPage {
	private List items = new ArrayList();
	// 存储分页结果
	private List pageItems = null;
	private int type = -1;
	private User targetPlayer;

	public FiefList(int type) {
		this.type = type;
		initTitle();
		reset();
	}

	public FiefList(User targetPlayer) {
		this.type = 3;
		this.targetPlayer = targetPlayer;
		initTitle();
		reset();
	}

	private void initTitle() {
		switch (type) {
		case 0:
			setHeader("领地收藏夹");
			// The favourite count is read once, at construction, and is not updated by later
			// loads.
			setTitle("总共收藏了" + GameState.getFavorites().size() + "块领地");
			break;
		case 1:
			setTitle("圣都信息");
			setHeader("圣  都");
			break;
		case 2:
			setTitle("名城信息");
			setHeader("名  城");
			break;
		case 3:
			setHeader(targetPlayer.getLabel() + " 的领地");
			hideTitle();
			break;
		case 4:
			setHeader("肥  羊");
			setTitle("肥羊信息");
			break;
		}
	}

	/**
	 * Only the current page slice is sent to fetchInBatches. Example: offset 20, limit 10, 25
	 * items gives subList(20, 25). An offset past the end gives an empty page. Total is always the
	 * full item count.
	 */
	private void loadPage() throws GameException {
		int i = pageData.getCurIndex(), j = i + pageData.getPageSize();
		if (j > items.size()) {
			j = items.size();
		}
		if (i > j) {
			pageData.setResult(new ArrayList());
			pageData.setTotal(items.size());
		} else {
			pageItems = ServerApi.connect().fetchInBatches(items.subList(i, j));
			pageData.setResult(pageItems);
			pageData.setTotal(items.size());
		}
	}

	// 完成分页数据加载
	@Override
	public final void loadData(PageData pageData) throws GameException {
		if (type == 0) {
			// After a failed add or remove the local favourites are stale: the server's are fetched
			// again (snapshot part 16) in their place.
			if (GameState.favoriteFiefDirty) {
				GameState.getFavorites().clear();
				GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 16));
				GameState.favoriteFiefDirty = false;
			}
			// With no favourites, items keeps its previous value, which is the empty list on first
			// load.
			if (GameState.hasFavorites())
				items = GameState.getFavorites();
			loadPage();
		} else if (1 == type) {
			items = GameConfig.holyFiefTable.listIdsByType((byte) 1);
			loadPage();
		} else if (2 == type) {
			items = GameConfig.holyFiefTable.listIdsByType((byte) 2);
			loadPage();
		} else if (3 == type) {
			items = ServerApi.connect().fetchPlayerFiefIds(
					targetPlayer.getUserId());
			loadPage();
		} else if (4 == type) {
			// Type 4 skips paging: the whole fat sheep list becomes one page, and offset and limit are
			// ignored.
			List fiefList = ServerApi.connect().fetchFatSheep();
			pageData.setResult(fiefList);
			pageData.setTotal(fiefList.size());
		}
	}

	@Override
	public final void onItemSelected(Object obj) {
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		return new FiefListAdapter(new FiefListRefresher(this));
	}

	@Override
	protected final void appendPage() {
		// The empty view is updated after every appended page, so the empty text tracks the
		// current item count.
		super.appendPage();
		updateEmptyView();
	}

	// 列表为空时的提示文字
	@Override
	protected final String getEmptyText() {
		// Only a player's fief list (type 3) has empty text; every other type shows an empty
		// string.
		return 3 == type ? "该玩家一块领地都没有" : "";
	}

}
