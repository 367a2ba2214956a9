/*
 * Shows battle logs in a BattleLogAdapter. Given a history list, onShow just copies it into the
 * adapter. Without one, onShow starts a BackgroundTask that fetches the logs of every fief id,
 * using the main fief when there are none, and replaces the rows once it succeeds.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.BattleLogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The battles fought at the player's fiefs (fetchBattleLogs per fief), all fiefs, or the main fief when
 * the list is empty; or, as 历史战况, the given history of one fief.
 */
public final class FiefLogPage extends com.branelia.kingdoms.listpage.BaseWindow {
	private final List history;

	public FiefLogPage() {
		this(null);
	}

	public FiefLogPage(List history) {
		this.history = history;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new BattleLogAdapter();
	}

	@Override
	protected void initView() {
		setTitle(history == null ? "领地日志" : "历史战况");
	}

	@Override
	public void onShow() {
		if (history != null) {
			adapter.clear();
			adapter.addAll(history);
			adapter.notifyDataSetChanged();
			return;
		}
		new BackgroundTask() {
			private final List logs = new ArrayList();

			protected void execute() throws GameException {
				// The ids are copied into a new list, so adding the main fief never changes the
				// collection that getFiefIds returned.
				List ids = new ArrayList(GameState.fiefCache.getFiefIds());
				if (ids.isEmpty())
					ids.add(Long.valueOf(GameState.playerData.getMainFief()));
				// Logs are appended fief by fief in id order, and a GameException from any fief
				// ends execute before the remaining fiefs are fetched.
				for (Object id : ids)
					logs.addAll(ServerApi.connect().fetchBattleLogs(((Long) id).longValue()).getList());
			}

			protected void onSuccess() {
				// The adapter is changed only here, after execute has collected every fief's logs.
				adapter.clear();
				adapter.addAll(logs);
				adapter.notifyDataSetChanged();
			}

			protected String getLoadingMessage() {
				return "正在加载日志";
			}

			protected String getFailMessage() {
				return "获取日志失败";
			}
		}.start();
	}
}
