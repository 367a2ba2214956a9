package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.StaticData;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

final class TipsWorker implements Runnable {
	final HomeScreen outer;

	private TipsWorker(HomeScreen outer) {
		this.outer = outer;
	}

	TipsWorker(HomeScreen outer, byte B) {
		this(outer);

	}

	@Override
	public final void run() {
		String message = null;
		try {
			message = StaticData.tips.getTip(StaticData.tips.nextKey());
		} catch (Exception ex) {
		} 
		if (message == null || message.trim().length() == 0) {
			message = GameConfig.getHost().getString(R.string.Home_TipsWorker_run_1);
		}
		ViewUtil.setRichText(outer.tipText, message);

		outer.handler.postDelayed(outer.progressTask, 10000);
	}
}
