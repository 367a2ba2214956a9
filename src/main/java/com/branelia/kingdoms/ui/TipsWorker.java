/*
 * Shows the next configured tip in the home screen's tip text and schedules itself again, falling
 * back to a fixed string when the lookup throws or yields a blank tip.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

final class TipsWorker implements Runnable {
	final HomeScreen outer;

	private TipsWorker(HomeScreen outer) {
		this.outer = outer;
	}

	TipsWorker(HomeScreen outer, byte marker) {
		this(outer);

	}

	@Override
	public final void run() {
		String message = null;
		try {
			message = com.branelia.kingdoms.cache.GameConfig.tipConfig.getTip(com.branelia.kingdoms.cache.GameConfig.tipConfig.nextKey());
		} catch (Exception ex) {
		} 
		if (message == null || message.trim().length() == 0) {
			message = GameConfig.getActivityProxy().getString(R.string.Home_TipsWorker_run_1);
		}
		ViewUtil.setRichText(outer.tipText, message);

		// Reposts whatever runnable HomeScreen holds in tipsWorker, 10000 ms (ten seconds) from
		// now, so the tips keep rotating.
		outer.handler.postDelayed(outer.tipsWorker, 10000);
	}
}
