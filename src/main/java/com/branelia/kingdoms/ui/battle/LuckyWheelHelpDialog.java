package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.CacheMgr;

public  final class LuckyWheelHelpDialog extends DialogPage {

	@Override
	protected final void setupTitle() {
		super.setTitle("幸运轮盘说明");
	}

	@Override
	public final String getDescription() {
		// Help text comes from the text cache entry keyed 1001, 9.
		return CacheMgr.textCache.getText(1001, 9);
	}

}
