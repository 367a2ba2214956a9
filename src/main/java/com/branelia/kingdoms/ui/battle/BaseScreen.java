/*
 * Tracks whether a full screen is up. show() runs prepare() and then initView() before setting the
 * flag, and hide() calls destroyView() only while the flag is set, once per show.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;

/** A full screen (start, role creation): show() builds it, hide() takes it down. */
public abstract class BaseScreen {
	public final ActivityHost host = GameConfig.getActivityProxy();
	private boolean showing;

	protected abstract void initView();

	protected abstract View getContentView();

	protected abstract void prepare();

	protected abstract void destroyView();

	public void show() {
		// There is no guard here: each call prepares and builds again, even while the screen is
		// showing.
		prepare();
		initView();
		showing = true;
	}

	public void hide() {
		if (showing) {
			showing = false;
			destroyView();
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/** true when the screen handled the back key */
	public boolean onBack() {
		return false;
	}
}
