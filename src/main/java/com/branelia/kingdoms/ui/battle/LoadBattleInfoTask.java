/*
 * Loads the battle for dialog.armyId, installs it with the clans of both sides, then shows or
 * redraws the dialog. setArmy and the header refresh button start it.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.alert.BattleDialog;
import com.branelia.kingdoms.ui.alert.BattleType;

final class LoadBattleInfoTask extends BackgroundTask {
	final BattleInfoDialog dialog;

	LoadBattleInfoTask(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void execute() throws com.branelia.kingdoms.exception.GameException {
		com.branelia.kingdoms.message.BattleResponse rsp = ServerApi.connect()
				.fetchBattle(dialog.armyId);
		// Replaces the dialog's battle only with one that has its detail, which onSuccess reads;
		// without one the load fails and the dialog keeps the battle it had.
		if (rsp.getBattle() != null && rsp.getBattle().getDetail() != null) {
			dialog.battle = rsp.getBattle();
			com.branelia.kingdoms.cache2.BattleDetail d = this.dialog.battle.getDetail();
			com.branelia.kingdoms.cache2.User atk = d.getAttacker();
			com.branelia.kingdoms.cache2.User df = d.getDefender();
			// Families are looked up only for a positive guild id.
			if (atk != null && atk.getGuildId().intValue() > 0)
				dialog.atkFamily = GameConfig.clanTable
						.get(atk.getGuildId().intValue());

			if (df != null && df.getGuildId().intValue() > 0)
				dialog.defFamily = GameConfig.clanTable
						.get(df.getGuildId().intValue());
		} else
			throw new com.branelia.kingdoms.exception.GameException(getFailMessage());
	}

	@Override
	protected final void onSuccess() {
		int state = this.dialog.battle.getDetail().getState();
		
		if (state == 4 || state == 0) {
			
			if (this.dialog.battle.isSally()) {
				new BattleDialog(BattleType.sally, dialog.armyId).show();
			} else if (this.dialog.battle.isAttack()) {
				new BattleDialog(BattleType.attack, dialog.armyId).show();
			} else {
				new BattleDialog(BattleType.ohter, dialog.armyId).show();
			}
		}
		
		dialog.needsLayout = true;
		
		if (dialog.isShowing()) {
			dialog.refreshBattleView();
		} else {
			dialog.show();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在加载";
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}
}
