/*
 * A message dialog that shows the player's name, level, gold and money, read from the player data
 * when it is built.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameState;

/** The player's own summary: name, level, gold and money. */
public final class InfoDialog extends MessageDialog {
	public InfoDialog() {
		super("我的信息", true);
		setMessage(GameState.playerData.getName() + "<br/>等级:" + GameState.playerData.getLevel()
				+ "<br/>#rmb#" + GameState.playerData.getRmb() + "  #money#" + GameState.playerData.getMoney());
	}
}
