/*
 * A message dialog that shows the name of the hero in the reward and the experience it gained,
 * both read from the battle report.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.BattleSpoilEntry;

/** Experience the player's hero gained in a battle. */
public final class HeroExpDialog extends MessageDialog {
	public HeroExpDialog(BattleSpoilEntry reward, BattleReport report) {
		super("将领经验", true);
		setMessage(report.getHeroName(reward.getHeroId()) + " 获得经验 +" + reward.getExp());
	}
}
