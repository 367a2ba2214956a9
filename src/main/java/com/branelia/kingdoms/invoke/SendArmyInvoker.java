/*
 * Sends troops and an optional hero to attack the target army. execute makes only the attack call,
 * passing the target's battle target id, army id and battle state; a null hero sends hero id 0.
 * onSuccess shows a march tip and the server's result, refreshes the activity and then displays
 * the target.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.MarchTip;
import com.branelia.kingdoms.util.TroopUtil;

import java.util.List;

public final class SendArmyInvoker extends BackgroundTask {
	private int type;
	private Army source;
	private Army target;
	private List troops;
	private Hero hero;
	private NameTable result;

	public SendArmyInvoker(int type, Army src, Army des, List troops, Hero hero) {
		this.type = type;
		this.source = src;
		this.target = des;
		this.troops = troops;
		this.hero = hero;
	}

	@Override
	protected final void execute() throws GameException {
		long heroId = hero == null?0: hero.getId();
		result = ServerApi.connect().attack(target.getBattleTargetId(),
				target.getArmyId(), type, target.getBattleState(), troops, heroId)
				.getResult();
	}

	@Override
	protected final void onSuccess() {
		// The speed bonus applies only when a hero with a positive id is sent; in every other case
		// it is 0.
		int speed = hero == null || hero.getId() <= 0 ? 0
				: com.branelia.kingdoms.cache.GameConfig.heroConfig.getBonus();
		MarchTip tip = new MarchTip();
		int cost = TroopUtil.count(troops);
		int time = result.getTime();
		int state = result.getState();
		long area = target.getArmyId();
		// 区块坐标换算为中心点坐标
		tip.show(3, cost, time, 0, state, speed, (long) ((int) (area >> 32) * 250 + 125) << 32 | (int) (area & ~0L) * 250 + 125);
		host.show(result);
		GameConfig.getActivityProxy().refreshAll();
		host.showArmy(target);
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在出征";
	}

	@Override
	protected final String getFailMessage() {
		return "出征失败";
	}
}
