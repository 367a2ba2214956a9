/*
 * Message dialog built entirely in its constructor from two Hero snapshots.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.ui.alert.MessageDialog;

/** A hero's level and exp before and after a change. */
final class HeroLevelChangeDialog extends MessageDialog {
	HeroLevelChangeDialog(Hero before, Hero after) {
		super("将领升级");
		// before supplies only the old level and exp; the name shown always comes from after.
		setMessage(after.getName() + "<br>等级: Lv" + before.getLevel() + " → Lv" + after.getLevel()
				+ "<br>经验: " + before.getExp() + " → " + after.getExp());
		setButton(2, "确定", closeListener);
	}
}
