/*
 * Builds a reward list in one of three ways: a fixed recruit notice, the items of a NameTable, or
 * Reward entries whose icon and name are looked up by kind.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.Reward;

import java.util.List;

/** Lists what the player received, one "#icon#name ×count" line each. */
public final class RewardDialog extends MessageDialog {
	/** The first-battle guide's reward: recruiting a hero. */
	public RewardDialog() {
		super("奖励");
		setMessage("恭喜大人获得招募名将的机会！<br>请到【招募】中招募将领");
		setButton(2, "确定", closeListener);
	}

	public RewardDialog(NameTable table) {
		super("获得奖励");
		StringBuilder sb = new StringBuilder();
		for (RequirementItem item : (List<RequirementItem>) table.getItems())
			sb.append("#").append(item.getIcon()).append("#").append(item.getName())
					.append(" ×").append(item.getCount()).append("<br/>");
		setMessage(sb.toString());
		setButton(2, "确定", closeListener);
	}

	public RewardDialog(String title, List rewards) {
		// An empty title falls back to 获得奖励.
		super(title.length() == 0 ? "获得奖励" : title);
		StringBuilder sb = new StringBuilder();
		// For example, a Reward of kind k and amount 5 adds "#" + getIcon(k) + "#" + getName(k) +
		// " ×5<br/>".
		for (Reward r : (List<Reward>) rewards)
			sb.append("#").append(NameTable.getIcon(r.getKind())).append("#")
					.append(NameTable.getName(r.getKind())).append(" ×").append(r.getAmount()).append("<br/>");
		setMessage(sb.toString());
		setButton(2, "确定", closeListener);
	}
}
