/*
 * Writes each other player's spoils as one "name: desc" line and sets the result as the message
 * during construction.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.BattleSpoilEntry;

import java.util.List;

/** The spoils the other players of a battle took. */
public final class OtherBonusDialog extends MessageDialog {
	public OtherBonusDialog(List bonuses, BattleReport report) {
		super("其他玩家奖励", true);
		StringBuilder sb = new StringBuilder();
		// Each element is cast as it is read, so an entry that is not a BattleSpoilEntry throws
		// here; an empty list gives an empty message.
		for (BattleSpoilEntry e : (List<BattleSpoilEntry>) bonuses)
			sb.append(e.getUserName()).append(": ").append(e.getDesc()).append("<br/>");
		setMessage(sb.toString());
	}
}
