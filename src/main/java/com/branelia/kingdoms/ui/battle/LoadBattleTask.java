/*
 * Re-fetches the battle for the primary button of sally and attack battles and decides what opens
 * next. A missing battle, or id 0, falls back to showBattleDialog. Otherwise the held battle is
 * updated in place from the response's battle and detail and the dialog is refreshed. States 2 and
 * 3 then open BattleDetailDialog; other states fall back to showBattleDialog.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.dialog.BattleDetailDialog;

final class LoadBattleTask extends BackgroundTask {
	final BattleInfoDialog dialog;
	private com.branelia.kingdoms.message.BattleResponse response;

	LoadBattleTask(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void execute() throws com.branelia.kingdoms.exception.GameException {
		response = ServerApi.connect().fetchBattle(dialog.armyId);
	}

	@Override
	protected final void onSuccess() {
		com.branelia.kingdoms.cache2.BattleData bd = this.response.getBattle();
		if (bd == null || 0L == bd.getId()) {
			dialog.showBattleDialog();
			return;
		}
		
		// update runs before the state is read, so the check below sees the fresh state.
		dialog.battle.update(this.response.getBattle(), this.response.getDetail());
		
		dialog.refresh();
		
		int state = dialog.battle.getDetail().getState();
		if (state == 2 || state == 3) {
			new BattleDetailDialog(dialog.armyId, dialog.callback,
					dialog.battle).show();
		} else {
			dialog.showBattleDialog();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "加载中…";
	}

	@Override
	protected final String getFailMessage() {
		return "加载数据失败";
	}
}
