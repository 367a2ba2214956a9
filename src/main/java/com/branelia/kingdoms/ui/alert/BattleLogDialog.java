/*
 * Builds a battle report's log into one HTML message, ending each line with a break; an empty log
 * gives an empty message.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.BattleReport;

/** The round-by-round log of a battle report. */
public final class BattleLogDialog extends MessageDialog {
	public BattleLogDialog(BattleReport report) {
		super("战斗日志");
		StringBuilder sb = new StringBuilder();
		for (Object line : report.getLogLines())
			sb.append(line).append("<br/>");
		setMessage(sb.toString());
		setType(2);
		setButton(2, "关闭", closeListener);
	}
}
