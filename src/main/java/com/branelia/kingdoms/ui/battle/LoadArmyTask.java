/*
 * Fetches one army in the background for the primary button of battles that are neither sally nor
 * attack, and hands it to the dialog's controller. execute sends a one-element list built from the
 * battle detail's id through fetchInBatches and keeps the first result; onSuccess then passes it
 * to controller.show.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.service2.ServerApi;

final class LoadArmyTask extends com.branelia.kingdoms.invoke.BackgroundTask {
	final BattleInfoDialog dialog;
	private com.branelia.kingdoms.cache2.Army army;

	LoadArmyTask(BattleInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void execute() throws com.branelia.kingdoms.exception.GameException {
		java.util.List aids = new java.util.ArrayList();
		aids.add(Long.valueOf(this.dialog.battle.getDetail().getId()));
		java.util.List result = ServerApi.connect().fetchInBatches(aids);
		// With no result, army stays null and that null is passed to controller.show.
		if (result == null || result.size() == 0) {
			return;
		}
		this.army = ((com.branelia.kingdoms.cache2.Army) result.get(0));
	}

	@Override
	protected final void onSuccess() {
		this.dialog.controller.show(this.army);
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在加载数据";
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}
}
