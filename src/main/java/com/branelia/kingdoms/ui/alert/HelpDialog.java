/*
 * A dialog that shows the help text from the help cache, turning newlines into HTML breaks. If
 * loading fails it shows the error's description.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.exception.GameException;

/** The game's help text (gamehelp.txt). */
public final class HelpDialog extends MessageDialog {
	public HelpDialog() {
		super("帮助");
		setType(2);
		try {
			setMessage(((String) GameConfig.gameHelpCache.get(1)).replace("\n", "<br/>"));
		} catch (GameException e) {
			// The dialog still opens, with the error text in place of the help.
			setMessage(e.getDescription());
		}
		setButton(2, "关闭", closeListener);
	}
}
