package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.StageRewardDialog;

public class Step501 extends BaseStep {

	/**
	 * Acts only when heroRewardState is -1 and at least two heroes exist. With four or more
	 * heroes, it sends 0x20 if that flag is unset, and stores it locally. With two or three heroes,
	 * it returns true.
	 */
	public static boolean hasPendingHeroReward() {
		boolean pending = false;
		if (GameConfig.heroRewardState == -1
				&& GameState.heroCache.count() >= 2) {
			if (GameState.heroCache.count() >= 4) {
				boolean flag = ((GameState.playerData.getGuideFlags() >> 5) & 0x01) == 1;
				if (!flag) {
					long f = GameState.playerData.getGuideFlags();
					new SaveGuideFlagsInvoker(f | 0x20).start();
					GameState.playerData.setGuideFlags(f | 0x20);
				}
			} else
				pending = true;
		}
		return pending;
	}

	public static boolean isFlag5Set() {
		// Bit 5 is value 0x20.
		return ((GameState.playerData.getGuideFlags() >> 5) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "胜负乃兵家常事，立刻招神将复仇吧！<br>有兩位威震八方的神将前来投靠，绝技胜我百倍，如果能招来必能报仇雪恨！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {
		new StageRewardDialog().show();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
