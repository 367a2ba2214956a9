/*
 * Fetches the battle logs for one army from the server, flushes GameState.dataCache and stores the
 * returned list in historyCache. onSuccess then shows that army, and the two string methods give
 * the loading and failure texts.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.message.FetchBattleLogsResponse;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.cache.GameState;

public final class LoadDataInvoker extends BackgroundTask {
	private FetchBattleLogsResponse data;
	private Army request;

	public LoadDataInvoker(Army request) {
		this.request = request;
	}

	@Override
	protected final void execute() throws GameException {
		data = ServerApi.connect().fetchBattleLogs(
				request.getArmyId());
		GameState.dataCache.flush();
		GameState.historyCache.update(data.getList());
	}

	@Override
	protected final void onSuccess() {
		host.showArmy(request);
	}

	@Override
	protected final String getLoadingMessage() {
		return "请稍候";
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败...";
	}
}
