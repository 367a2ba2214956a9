package com.branelia.kingdoms.task;

import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.model.BattleInfo;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.List;

/** Sends a hero and troops into a dungeon slot. */
public final class DeployInvoker extends BackgroundTask {
	private final BattleInfo battle;
	private final int slot;
	private final long heroId;
	private final List troops;
	private final int cost;
	private final int maxCost;
	private NameTable result;

	public DeployInvoker(BattleInfo battle, int slot, long heroId, List troops, int cost, int maxCost) {
		this.battle = battle;
		this.slot = slot;
		this.heroId = heroId;
		this.troops = troops;
		this.cost = cost;
		this.maxCost = maxCost;
	}

	@Override
	protected void execute() throws GameException {
		// the first argument keys the hero whose new state ServerApi stores
		result = ServerApi.connect().fetchBoard((int) heroId, battle.getProp().getId(), slot, heroId,
				troops, cost, maxCost).getResult();
	}

	@Override
	protected void onSuccess() {
		host.show(result);
	}

	@Override
	protected String getLoadingMessage() {
		return "正在出征";
	}

	@Override
	protected String getFailMessage() {
		return "出征失败";
	}
}
