/*
 * Sends troops and an optional hero to join the target's battle under a given mode, then reloads
 * fiefs and heroes from the server and shows the march. execute stores the server result and the
 * target's troop info, and onSuccess reads both, so it depends on execute having finished. The
 * mode is also passed to MarchTip.show as the tip type.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.TroopInfo;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.MarchTip;
import com.branelia.kingdoms.util.TroopUtil;

import java.util.List;

public final class SendArmyWithTypeInvoker extends BackgroundTask {
	private int type;
	private int mode;
	private Army source;
	private Army target;
	private List troops;
	private Hero hero;
	private NameTable result;
	private TroopInfo troopInfo;

	public SendArmyWithTypeInvoker(int type, int mode, Army src, Army des,
			List troops, Hero hero) {
		this.type = type;
		this.mode = mode;
		this.source = src;
		this.target = des;
		this.troops = troops;
		this.hero = hero;
	}

	@Override
	protected final void execute() throws GameException {
		long heroId = hero == null?0: hero.getId();
		result = ServerApi.connect().joinBattle(target, type, mode, troops, heroId).getResult();
		// the fiefs and heroes as the server now holds them: the troops and hero sent have left their fief, for the refresh
		GameState.applySnapshot(ServerApi.connect().fetchSnapshot(0, 2 | 16384));
		// Read here so that onSuccess has the troop type even after mode 2 drops the target from
		// fiefCache; the removal leaves the target object itself unchanged.
		troopInfo = target.getTroopInfo();
		// Mode 2 removes the target from fiefCache. Other modes keep the entry.
		if(mode == 2) {
			GameState.fiefCache.remove(target.getArmyId());
		}
	}

	@Override
	protected final void onSuccess() {
		// A null hero, or a hero with id 0 or below, gives speed 0. execute still sends that
		// hero's id as it is.
		int speed = hero == null || hero.getId() <= 0 ? 0
				: com.branelia.kingdoms.cache.GameConfig.heroConfig.getBonus();
		MarchTip tip = new MarchTip();
		int tipType = mode;
		int cost = TroopUtil.count(troops);
		int time = result.getTime();
		int troopType = troopInfo.getType();
		int state = result.getState();
		long area = target.getArmyId();
		// 区块坐标换算为中心点坐标
		tip.show(tipType, cost, time, troopType, state, speed, (long) ((int) (area >> 32) * 250 + 125) << 32 | (int) (area & ~0L) * 250 + 125);
		host.show(result);
		GameConfig.getActivityProxy().refreshAll();
		host.showArmy(target);
	}

	@Override
	protected final String getLoadingMessage() {
		return "出征中";
	}

	@Override
	protected final String getFailMessage() {
		return "出征失败";
	}
}
