/*
 * Runs a dungeon deployment as a BackgroundTask. execute makes the server call, keeps the result
 * and the battle report in fields, and applies a fresh state snapshot. onSuccess then uses those
 * two fields, so it relies on execute having completed first. The two string methods supply the
 * texts shown while it is loading and when it fails.
 */
package com.branelia.kingdoms.task;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.DeployToDungeonResponse;
import com.branelia.kingdoms.model.BattleInfo;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.List;

/** Sends a hero and troops into a dungeon slot. */
public final class DeployInvoker extends BackgroundTask {
	private final BattleInfo battle;
	private final int slot;
	private final long heroId;
	/**
	 * A raw List passed through unchanged to deployToDungeon.
	 */
	private final List troops;
	private final int cost;
	private final int maxCost;
	/**
	 * Filled by execute and read by onSuccess; it stays null until execute has run.
	 */
	private NameTable result;
	private BattleReport report;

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
		DeployToDungeonResponse rsp = ServerApi.connect().deployToDungeon((int) heroId, battle.getProp().getId(), slot, heroId,
				troops, cost, maxCost);
		// The response fields are stored before the snapshot call, so they are kept even if the
		// snapshot request fails.
		result = rsp.getResult();
		report = rsp.getReport();
		// the player, the troops left, the items won and paid
		GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 2 | 128 | 4096));
	}

	/** The deploy pages close; the battle's replay shows on the main screen, then its result. */
	@Override
	protected void onSuccess() {
		// The pages are dismissed and the screens refreshed before the result is shown.
		host.dismissAll();
		host.refreshAll();
		host.show(result, report);
	}

	@Override
	protected String getLoadingMessage() {
		// Text shown while the task runs.
		return "正在出征";
	}

	@Override
	protected String getFailMessage() {
		return "出征失败";
	}
}
