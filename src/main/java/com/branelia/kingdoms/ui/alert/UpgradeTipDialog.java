package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameState;

/** Congratulates the player on the level just reached. */
public final class UpgradeTipDialog extends MessageDialog {
	public UpgradeTipDialog() {
		super("恭喜升级", true);
		setMessage("恭喜大人升到<font color='red'>" + GameState.playerData.getLevel() + "</font>级！");
	}
}
