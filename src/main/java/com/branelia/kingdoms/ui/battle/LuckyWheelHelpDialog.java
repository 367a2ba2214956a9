/*
 * Help page for the lucky wheel that sets its title and reads its description text from the
 * dictionary config.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameConfig;

public  final class LuckyWheelHelpDialog extends DialogPage {

	@Override
	protected final void buildView() {
		super.setTitle("幸运轮盘说明");
	}

	@Override
	public final String getDescription() {
		return GameConfig.dictConfig.getText(1001, 9);
	}

}
