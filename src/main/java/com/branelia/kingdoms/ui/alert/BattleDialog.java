/*
 * A dialog that asks whether to send the player's current army into the siege at armyId. On
 * confirm it picks the source fief, finds the hero that leads it, and starts the send with a mode
 * taken from the battle type.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.invoke.SendArmyWithTypeInvoker;
import com.branelia.kingdoms.loader.LogText;

import java.util.List;

/**
 * Sends the player's current army (the selected fief of the player's, else the main one), with its
 * hero and troops, into the siege at armyId: attacking, sallying out, or joining.
 */
public final class BattleDialog extends MessageDialog implements View.OnClickListener {
	private final BattleType type;
	private final long armyId;

	public BattleDialog(BattleType type, long armyId) {
		super(type.label);
		this.type = type;
		this.armyId = armyId;
		// armyId is split into x (the high 32 bits) and y (the low 32 bits); each is times 250
		// plus 125, and the two are packed the same way. For example, x 2 and y 3 give 625 and
		// 875.
		new LogText(new long[] { (long) ((int) (armyId >> 32) * 250 + 125) << 32 | (int) armyId * 250 + 125 },
				(TextView) content.findViewById(R.id.msg1), "派当前部队" + type.label + "：<tile>");
		setButton(0, "出兵", this);
		setButton(2, "取消", closeListener);
	}

	public final void onClick(View v) {
		// The dialog closes before the send starts.
		dismiss();
		// the selected fief of the player's, else its main fief
		Army source = GameState.fiefCache.getFief(GameState.troopCache.getCurrentId());
		if (source == null)
			source = GameState.fiefCache.getFief(GameState.playerData.getMainFief());
		// the fief's troops, led by its hero (the first whose group it is)
		List heroes = GameState.heroCache.findByGroup(source.getArmyId());
		// The mode is the type's ordinal plus one: sally gives 1, attack 2 and ohter 3. The hero
		// is null when no hero belongs to the fief's group.
		new SendArmyWithTypeInvoker(type.ordinal() + 1, 1, source, GameState.armyCache.get(armyId),
				source.getTroops(), heroes.isEmpty() ? null : (Hero) heroes.get(0)).start();
	}
}
