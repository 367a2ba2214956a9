/*
 * Answers a siege's 购买神兵 command by opening the shop dialog.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.ui.alert.ShopDialog;

/** 购买神兵 on a siege: the troops for the battle are bought in the shop. */
final class BattleCommand {
	void execute(BattleData battle) {
		new ShopDialog().open();
	}
}
