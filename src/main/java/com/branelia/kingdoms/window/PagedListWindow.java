/*
 * Paged list window built on BaseWindow's listView, adapter and content. loadFirstPage() resets
 * pageData and the adapter and starts a ListLoadTask, whose background loadPage calls
 * queryPlayers. On success onPageLoaded hands the page to fillList, the only step that takes rows
 * into the adapter. Scrolling to the end loads the next page the same way.
 */
package com.branelia.kingdoms.window;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.BaseWindow;
import com.branelia.kingdoms.ui.battle.LoadingView;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * List window whose rows come page by page from queryPlayers(), run in the background; fillList()
 * takes each loaded page into the adapter.
 */
public abstract class PagedListWindow extends BaseWindow implements ListLoadTask.Paged,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	public PageData pageData;
	private LoadingView loadingView;

	public abstract void queryPlayers(PageData pageData) throws GameException;

	protected abstract void fillList();

	/** A tapped row. */
	public abstract void onItemSelected(Object item);

	protected String getEmptyText() {
		return "";
	}

	public final void loadFirstPage() {
		// Listeners and the loading view are set up only on the first call, and later calls just
		// reset the paging.
		if (loadingView == null) {
			loadingView = new LoadingView(content.findViewById(R.id.loading));
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(this);
		}
		pageData = new PageData();
		adapter.clear();
		adapter.notifyDataSetChanged();
		new ListLoadTask(this).start();
	}

	public final void loadPage() throws GameException {
		queryPlayers(pageData);
	}

	public final void onPageLoaded() {
		// Unlike BaseListPage, nothing here adds rows or advances curIndex, so both are left to
		// fillList.
		fillList();
	}

	public final LoadingView getLoadingView() {
		return loadingView;
	}

	/** Shows the empty text instead of the list when nothing was found. */
	protected final void updateFooter() {
		if (adapter.isEmpty()) {
			ViewUtil.hide(listView);
			ViewUtil.show(content, R.id.empty);
			ViewUtil.setText(content, R.id.empty, getEmptyText());
		} else {
			ViewUtil.show(listView);
			ViewUtil.hide(content, R.id.empty);
		}
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Object item = adapter.getItem(position);
		if (item != null)
			onItemSelected(item);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// pageData is tested first because both it and loadingView are null before loadFirstPage,
		// and the short-circuit avoids calling isShowing on null.
		if (pageData != null && first + visible >= total && !loadingView.isShowing()
				&& !pageData.isLastPage())
			new ListLoadTask(this).start();
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
