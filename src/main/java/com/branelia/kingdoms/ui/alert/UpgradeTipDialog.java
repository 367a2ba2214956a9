/*
 * Prints the player's current level in red and the target level from dictConfig; both are read
 * during construction.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;

/** After a campaign battle, tells a player below dict(1409,27)'s level to grow at home first. */
public final class UpgradeTipDialog extends MessageDialog {
	public UpgradeTipDialog() {
		super("升级提示", true);
		setMessage("大人现为<font color='red'>" + GameState.playerData.getLevel() + "</font>级，升到"
				+ GameConfig.dictConfig.getInt(1409, 27) + "级之前，先回城发展吧！");
	}
}
