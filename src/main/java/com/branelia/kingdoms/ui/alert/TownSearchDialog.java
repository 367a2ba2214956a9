/*
 * Pages through town ids from holyFiefTable. loadData() slices out the ids for the current page
 * and fetches their fiefs, and the adapter's callback resets the whole list.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.ListPage;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

import java.util.List;

/** The towns (fief index type 3), a page at a time. */
public final class TownSearchDialog extends ListPage {
	public TownSearchDialog() {
		setHeader("城  镇");
		setTitle("城镇信息");
		reset();
	}

	@Override
	public final void loadData(PageData pageData) throws GameException {
		List towns = GameConfig.holyFiefTable.listIdsByType((byte) 3);
		// Both ends are clamped: with 23 towns, page size 10 and index 20, the slice is 20..23;
		// index 30 gives the empty slice 23..23.
		int from = Math.min(pageData.getCurIndex(), towns.size());
		int to = Math.min(from + pageData.getPageSize(), towns.size());
		pageData.setResult(ServerApi.connect().fetchInBatches(towns.subList(from, to)));
		pageData.setTotal(towns.size());
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	protected final BaseListAdapter createAdapter() {
		return new FiefListAdapter(new Callback() {
			public void onCallback() {
				reset();
			}
		});
	}

	@Override
	protected final void appendPage() {
		super.appendPage();
		// Checked after each appended page, so the empty view follows the current contents.
		updateEmptyView();
	}
}
