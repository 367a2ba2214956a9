package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.MarchTip;
import com.branelia.kingdoms.util.TroopUtil;

import java.util.List;

public final class MoveArmyInvoker extends BackgroundTask {
	private int type;
	private Army source;
	private Army target;
	private List troops;
	private Hero hero;
	private NameTable result;

	public MoveArmyInvoker(int type, Army src, Army des, List troops, Hero hero) {
		this.type = type;
		this.source = src;
		this.target = des;
		this.troops = troops;
		this.hero = hero;
	}

	@Override
	protected final void execute() throws GameException {
		// A missing hero, or one with id 0, is sent as hero id 0.
		long heroId = hero == null || hero.getId() == 0 ? 0 : hero.getId();
			// GameState.playerData must be set. A move out of the main city is keyed by the target
			// id; any other move is keyed by the source id.
			if(source.getArmyId() == GameState.playerData.getMainFief()) {
				result = ServerApi.connect().reinforce(target.getArmyId(), type, troops, heroId).getResult();
			} else {
				result = ServerApi.connect().moveTroopsFrom(source.getArmyId(), type, troops, heroId).getResult();
			}
			// the fiefs and heroes as the server now holds them: the troops moved count in their new fief's row, its hero is there
			GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 2 | 16384));
	}

	@Override
	protected final void onSuccess() {
		MarchTip tip = new MarchTip();
		int cost = TroopUtil.count(troops);
		int time = result.getTime();
		int state = result.getState();
		long area = target.getArmyId();
		// 区块坐标换算为中心点坐标
		tip.show(4, cost, time, 0, state, 0, (long) ((int) (area >> 32) * 250 + 125) << 32 | (int) (area & ~0L) * 250 + 125);
		GameConfig.getActivityProxy().show(result);
		GameConfig.getActivityProxy().refreshAll();
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在调动军队";
	}

	@Override
	protected final String getFailMessage() {
		return "调动军队失败";
	}
}
