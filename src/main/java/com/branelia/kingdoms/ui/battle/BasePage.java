/*
 * init() builds the page only once, until close() clears the flag, so open() after close() runs
 * onStart() and initView() again.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * A page of the main screen (fief panel, battle field, battle result). init() builds it once with
 * initView(), which also puts its view in place; open() builds, shows the view and calls onShow().
 */
public abstract class BasePage {
	public final ActivityHost controller = GameConfig.getActivityProxy();
	private boolean built;

	protected abstract View getContentView();

	protected abstract void initView();

	/** Takes the view down again. */
	protected void destroyView() {
	}

	/** Runs before the page is built. */
	protected void onStart() {
	}

	protected void onReset() {
	}

	public final void init() {
		if (built)
			return;
		// The flag is set before the hooks run, so a nested init() from onStart() or initView()
		// returns at once.
		built = true;
		onStart();
		initView();
	}

	public void open() {
		init();
		ViewUtil.show(getContentView());
		onShow();
	}

	public final void close() {
		// destroyView() runs once per build, so a second close() does nothing.
		if (built) {
			built = false;
			destroyView();
		}
	}

	/** Resets the page's state for fresh data. */
	public void reload() {
		onReset();
	}

	public final View findView(int id) {
		return getContentView().findViewById(id);
	}

	public void onShow() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
