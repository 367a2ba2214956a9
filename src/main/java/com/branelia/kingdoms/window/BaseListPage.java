/*
 * Shows a server-paged list in a dialog page. firstPage() resets pageData and the adapter and
 * starts a ListLoadTask. That task calls loadPage(), and so getServerData, in the background, then
 * onPageLoaded() on success, which appends the page's rows, advances curIndex and redraws.
 * Scrolling to the last row starts the next load unless one is running or the last page is
 * reached. adapter must be set and initLayout run before firstPage, because the task shows
 * loadingView.
 */
package com.branelia.kingdoms.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.ui.battle.LoadingView;
import com.branelia.kingdoms.ui.list.BaseListAdapter;

import java.util.List;

/**
 * Page with a server-paged list. findView() sets adapter; getServerData() fills one page of
 * pageData in the background; the next page loads when the list is scrolled to its end.
 */
public abstract class BaseListPage extends BaseDialog implements ListLoadTask.Paged,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	public BaseListAdapter adapter;
	/**
	 * Null until firstPage, which keeps onScroll from loading before the first request.
	 */
	public PageData pageData;
	public ListView listView;
	private LoadingView loadingView;

	protected abstract BaseListAdapter getAdapter();

	public abstract void handleItem(Object item);

	public abstract void getServerData(PageData data) throws GameException;

	/** Views for the left and right of the title bar, or null. */
	protected View getLeftView() {
		return null;
	}

	protected View getRightView() {
		return null;
	}

	/** Puts the list into the page, with the title-bar views; runs once. */
	protected final void initLayout() {
		// A set listView marks the layout as built, so setViewInfo can call this every time.
		if (listView != null)
			return;
		setContentLayout(R.layout.page_listview);
		listView = (ListView) content.findViewById(R.id.listView);
		loadingView = new LoadingView(content.findViewById(R.id.loading));
		loadingView.hide();
		content.findViewById(R.id.empty).setVisibility(View.GONE);
		listView.setAdapter(getAdapter());
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		View v = getLeftView();
		if (v != null)
			((ViewGroup) content.findViewById(R.id.titleLeft)).addView(v);
		v = getRightView();
		if (v != null)
			((ViewGroup) content.findViewById(R.id.titleRight)).addView(v);
	}

	@Override
	protected void setViewInfo() {
		initLayout();
		adapter.notifyDataSetChanged();
	}

	/** Adds a layout above the list. */
	protected final View addUpContent(int layoutId) {
		View v = controller.inflate(layoutId);
		((ViewGroup) content.findViewById(R.id.top)).addView(v);
		return v;
	}

	protected final void setTitleButton(String text, View.OnClickListener listener) {
		Button btn = new Button(controller.getContext());
		btn.setText(text);
		btn.setOnClickListener(listener);
		((ViewGroup) content.findViewById(R.id.titleRight)).addView(btn);
	}

	public final void firstPage() {
		pageData = new PageData();
		adapter.clear();
		adapter.notifyDataSetChanged();
		new ListLoadTask(this).start();
	}

	public final void loadPage() throws GameException {
		getServerData(pageData);
	}

	public final void onPageLoaded() {
		List result = pageData.getResult();
		if (result != null) {
			adapter.addAll(result);
			// curIndex moves by the number of rows received: 0 plus a 20-row page gives 20.
			pageData.setCurIndex(pageData.getCurIndex() + result.size());
		}
		// Clearing the result keeps a later onPageLoaded from adding the same rows again.
		pageData.clearResult();
		setViewInfo();
	}

	public final LoadingView getLoadingView() {
		return loadingView;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Object item = adapter.getItem(position);
		// Positions whose item is null are ignored.
		if (item != null)
			handleItem(item);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// With rows 0 to 9 visible of 10, 0 + 10 >= 10 holds, and an empty list meets the test
		// too. The loading view shown by ListLoadTask.onStart stops a second load from starting
		// meanwhile.
		if (pageData != null && first + visible >= total && !loadingView.isShowing()
				&& !pageData.isLastPage())
			new ListLoadTask(this).start();
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
