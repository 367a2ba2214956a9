/*
 * Message dialog built in its constructor from one BattleData snapshot. The buttons depend on the
 * detail's state: 2 adds 参战, 3 adds 翻牌, and 关闭 is always present. Both action buttons dismiss this
 * dialog before opening the battle dialog or the card page.
 */
package com.branelia.kingdoms.ui.dialog;

import android.view.View;

import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.BattleDialog;
import com.branelia.kingdoms.ui.alert.BattleType;
import com.branelia.kingdoms.ui.alert.MessageDialog;
import com.branelia.kingdoms.ui.battle.CardPage;
import com.branelia.kingdoms.util.DateFormats;

/**
 * A siege under way (state 2) or just over (3): time left and both sides' strength. While it
 * lasts the player can join it; once over, draw its reward cards. The callback runs when the dialog closes.
 */
public final class BattleDetailDialog extends MessageDialog {
	private final Callback callback;

	public BattleDetailDialog(final long armyId, Callback callback, final BattleData battle) {
		super("战况");
		this.callback = callback;
		int state = battle.getDetail().getState();
		// Seconds remaining, as the end time minus the server clock in seconds. Example: an end of
		// 5000 and a server time of 4,880,000 ms give 120.
		int left = battle.getDetail().getEndTime() - (int) (GameConfig.getServerTimeMillis() / 1000L);
		setMessage((state == 2 ? DateFormats.formatDuration(left) + "后围城结束" : "围城结束")
				+ "<br/>攻方:" + battle.getAttackerTroops() + "  守方:" + battle.getDefenderTroops());
		if (state == 2)
			setButton(0, "参战", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					// Sally takes precedence over attack; any other battle opens with
					// BattleType.ohter.
					new BattleDialog(battle.isSally() ? BattleType.sally : battle.isAttack() ? BattleType.attack
							: BattleType.ohter, armyId).show();
				}
			});
		if (state == 3)
			setButton(1, "翻牌", new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					new CardPage(battle).open();
				}
			});
		setButton(2, "关闭", closeListener);
	}

	@Override
	public final void onClose() {
		// A null callback is allowed and simply skipped.
		if (callback != null)
			callback.onCallback();
	}
}
