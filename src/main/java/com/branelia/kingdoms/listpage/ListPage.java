/*
 * A paged list dialog: the constructor finds the list, loading and empty views in content,
 * installs the subclass's adapter and registers itself for scroll and item clicks. pageData stays
 * null until reset() creates it, so no page is loaded before then. After that, scrolling to the
 * last row while the loader is hidden and more pages remain starts a LoadDataTask. That task has
 * the subclass's loadData fill pageData and then calls appendPage to merge the results and advance
 * the page. Clicks pass non-null adapter items to onItemSelected.
 */
package com.branelia.kingdoms.listpage;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.battle.LoadingView;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ListUtil;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

public abstract class ListPage extends BaseAlertDialog implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	protected BaseListAdapter adapter;
	protected ListView listView;
	protected PageData pageData;
	protected LoadingView loadingView;
	protected View emptyView;

	public ListPage() {
		super(2);
		initViews();
		listView = (ListView) content.findViewById(R.id.listView);
		listView.setDividerHeight(0);

		loadingView = new LoadingView(content.findViewById(R.id.loading));
		loadingView.hide();

		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		emptyView = content.findViewById(R.id.empty);
	}

	public abstract void loadData(PageData pageData) throws GameException;

	public abstract void onItemSelected(Object item);

	@Override
	public void refresh() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
		super.refresh();
	}

	public final void setTitle(String title) {
		ViewUtil.setText(container, R.id.content_title, title);
	}

	@Override
	public final View createView() {
		return controller.inflate(R.layout.page_listview);
	}

	protected abstract BaseListAdapter createAdapter();

	// 考虑下是obj还是obj数组
	protected void appendPage() {
		List added = pageData.getResult();
		if (null != added && !added.isEmpty()) {
			// The new page and the adapter's current items go to ListUtil.removeExisting before
			// addAll, so rows already shown from an overlapping page are not added twice.
			ListUtil.removeExisting(added, adapter.getItems());
			adapter.addAll(added);
		}
		// The total never shrinks: with a total of 40 and a 10-item page it stays 40, and with a
		// total of 0 and 10 results it becomes 10. A null result counts as 0.
		pageData.setTotal(Math.max(null == added ? 0 : added.size(), pageData.getTotal()));

		// The page advances even when the result was null or empty, so the next scroll asks for
		// the following page.
		pageData.nextPage();

		adapter.notifyDataSetChanged();
	}

	protected String getEmptyText() {
		return "";
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Object item = adapter.getItem(position);
		if (null != item) {
			onItemSelected(item);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (null == pageData) {
			return;
		}

		// This fires once the last row is visible, for example first 15 plus 5 visible against 20
		// items. The loadingView check relies on LoadDataTask showing the loader in onStart, which
		// keeps repeated scroll events from stacking loads.
		if ((firstVisibleItem + visibleItemCount >= totalItemCount)
				&& !loadingView.isShowing() && !pageData.isLastPage()) {
			new LoadDataTask(this).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView,
			int scrollState) {
	}

	public final void hideTitle() {
		ViewUtil.hide(container, R.id.content_title);
	}

	public final void reset() {
		// This is the only assignment of pageData here. Until it runs, onScroll and LoadDataTask
		// do nothing.
		pageData = new PageData();
		adapter.clear();
		adapter.notifyDataSetChanged();
		new LoadDataTask(this).start();
	}

	/**
	 * The empty text comes from getEmptyText, which is blank unless a subclass overrides it.
	 * Nothing in this class calls this method, so subclasses choose when it runs.
	 */
	protected final void updateEmptyView() {
		if (adapter.isEmpty()) {
			ViewUtil.hide(listView);

			ViewUtil.show(emptyView);
			ViewUtil.setText(emptyView, getEmptyText());
		} else {
			ViewUtil.show(listView);
			ViewUtil.hide(emptyView);
		}
	}
}
