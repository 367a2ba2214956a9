/*
 * Builds a dialog-backed list page lazily and keeps it in step with the activity host. Everything
 * runs through show(): build() runs once, then each call renews the adapter's data, shows the
 * dialog if it is hidden, registers the page with the host and calls onShow(). While the page is
 * visible, a Handler ticker repeats refresh() every getRefreshInterval() milliseconds. The dismiss
 * listener stops the ticker, unregisters the page and calls destroy().
 */
package com.branelia.kingdoms.listpage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Full-screen list page: title bar, optional top parts, the adapter's list, a footer and one
 * button. Built on the first show: createAdapter() first, then initView() (which may still set the
 * adapter), then the header, troop
 * view and footer. While it shows it is the host's top window; when it closes, the window beneath is
 * redrawn if Refreshable.
 */
public abstract class BaseWindow {
	/**
	 * Taken from GameConfig when the page object is constructed; inflation, host registration and
	 * panel redraws all go through this one reference.
	 */
	public ActivityHost controller = GameConfig.getActivityProxy();
	/**
	 * Null until the first show. build() uses that null as its run-once flag, and isShowing()
	 * treats it as not showing.
	 */
	public Dialog dialog;
	/** The whole page. */
	public ViewGroup content;
	/**
	 * Either the inflated top layout or, after setTopExtLayout(), the whole R.id.top container.
	 */
	public View topView;
	public ListView listView;
	public BaseListAdapter adapter;
	private View.OnClickListener buttonListener;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself only while the dialog is showing, so a tick that is already queued at dismiss
	 * stops the chain. Each tick calls refresh(), which by default runs the whole show() path
	 * again.
	 */
	private final Runnable ticker = new Runnable() {
		public void run() {
			if (isShowing()) {
				refresh();
				handler.postDelayed(this, getRefreshInterval());
			}
		}
	};

	protected abstract BaseListAdapter createAdapter();

	protected void initView() {
	}

	protected View createHeaderView() {
		return null;
	}

	/** A view between the top layouts and the list, or null. */
	protected View createTroopView() {
		return null;
	}

	protected View getFooter() {
		return null;
	}

	/** Milliseconds between automatic refreshes while showing; 0 for none. */
	protected int getRefreshInterval() {
		return 0;
	}

	protected void destroy() {
	}

	public void onShow() {
	}

	private void build() {
		if (dialog != null)
			return;
		dialog = new Dialog(controller.getContext(), R.style.dialog);
		content = (ViewGroup) controller.inflate(R.layout.window_frame);
		ViewGroup body = (ViewGroup) content.findViewById(R.id.content);
		body.addView(controller.inflate(R.layout.page_listview));
		ViewUtil.hide(content, R.id.loading);
		ViewUtil.hide(content, R.id.empty);
		listView = (ListView) content.findViewById(R.id.listView);
		// The below button starts hidden, and only refreshButtons() can reveal it.
		ViewUtil.hide(content, R.id.belowBtn);
		// The adapter is created before initView() but handed to the ListView only after it, so
		// initView() can still replace or configure it. Setting it earlier would leave the list on
		// the old adapter.
		adapter = createAdapter();
		initView();
		listView.setAdapter(adapter);
		addTo(R.id.titleRight, createHeaderView());
		// Appended after anything initView() put in R.id.top, so the troop view sits below the top
		// and extension layouts.
		addTo(R.id.top, createTroopView());
		addTo(R.id.footer, getFooter());
		content.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		dialog.setContentView(content);
		// MATCH_PARENT on both axes makes the dialog fill the screen instead of wrapping its
		// content.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// Stops the ticker first so no tick stays pending, then drops the page from the
				// host, lets the host redraw, and calls the subclass's destroy() last.
				handler.removeCallbacks(ticker);
				controller.removeWindow(BaseWindow.this);
				controller.refreshPanel();
				destroy();
			}
		});
	}

	private void addTo(int id, View v) {
		if (v != null)
			((ViewGroup) content.findViewById(id)).addView(v);
	}

	public void setTitle(String title) {
		ViewUtil.setText(content, R.id.title, title);
	}

	/**
	 * Needs content, so call it from initView() or later. The layout goes in at index 0 of
	 * R.id.top, ahead of any troop view.
	 */
	protected final View setTopLayout(int layoutId) {
		topView = controller.inflate(layoutId);
		((ViewGroup) content.findViewById(R.id.top)).addView(topView, 0);
		return topView;
	}

	/** A layout right under the top layout; topView then holds both. */
	protected final View setTopExtLayout(int layoutId) {
		View v = controller.inflate(layoutId);
		((ViewGroup) content.findViewById(R.id.top)).addView(v, 1);
		topView = content.findViewById(R.id.top);
		return v;
	}

	/**
	 * Only stores the text and the listener; the button stays hidden until refreshButtons() runs.
	 */
	protected final void setButton(String text, View.OnClickListener listener) {
		ViewUtil.setText(content, R.id.belowBtn, text);
		buttonListener = listener;
	}

	/** Shows the below button when it has a listener. */
	protected final void refreshButtons() {
		TextView btn = (TextView) content.findViewById(R.id.belowBtn);
		btn.setOnClickListener(buttonListener);
		btn.setVisibility(buttonListener == null ? View.GONE : View.VISIBLE);
	}

	public void show() {
		build();
		refreshData();
		// Only the hidden-to-shown transition starts the ticker, so repeated show() or refresh()
		// calls while the page is visible never start a second ticker chain.
		if (!dialog.isShowing()) {
			dialog.show();
			if (getRefreshInterval() > 0)
				handler.postDelayed(ticker, getRefreshInterval());
		}
		// Runs on every show, including each ticker refresh, not only the first.
		controller.addWindow(this, dialog);
		onShow();
	}

	public final void open() {
		show();
	}

	public void refreshData() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * build() returns at once because the dialog exists, so this default only renews the data,
	 * re-registers the page and calls onShow() again.
	 */
	public void refresh() {
		show();
	}

	public final boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	/**
	 * Dismissing a page that is unbuilt or hidden does nothing. A real dismiss fires the cleanup
	 * listener set in build().
	 */
	public void dismiss() {
		if (isShowing())
			dialog.dismiss();
	}
}
