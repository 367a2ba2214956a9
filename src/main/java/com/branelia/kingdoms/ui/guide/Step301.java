/*
 * Hero tip for a pending soul reward, completed by showing a RewardDialog; no step follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.RewardDialog;

public class Step301 extends BaseStep {

	/**
	 * True only when soulRewardState is -1 and the hero cache is empty. With -1 and at least one
	 * hero it returns false, and if bit 3 (value 8) is still clear it sends and stores flags | 8,
	 * so 5 becomes 13.
	 */
	public static boolean hasPendingSoulReward() {
		boolean pending = false;
		if (GameConfig.soulRewardState == -1) {
			if (GameState.heroCache.count() > 0) {
				boolean flag = ((GameState.playerData.getGuideFlags() >> 3) & 0x01) == 1;
				if (!flag) {
					long f = GameState.playerData.getGuideFlags();
					new SaveGuideFlagsInvoker(f | 8).start();
					GameState.playerData.setGuideFlags(f | 8);
				}
			} else
				pending = true;
		}
		return pending;
	}

	public static boolean isFlag3Set() {
		return ((GameState.playerData.getGuideFlags() >> 3) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(41001, "大人，敌将太强，我军惨败而归！<br>美女名将西施有沉鱼之貌，更身怀绝技，大人何不将她招至麾下！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {
		new RewardDialog().show();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
