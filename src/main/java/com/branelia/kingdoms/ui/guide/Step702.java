/*
 * Final step after Step701: completion ORs 0x80 (bit 7) into the guide flags, stores the result
 * locally and starts a save with the same value; no step follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;

public class Step702 extends BaseStep {

	@Override
	protected final void showTip() {
		showHeroTip(43017, "趁敌军立足不稳，快派月骑出战！<br>据说月骑无比骁勇，让敌人来试试雇佣军的厉害吧！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {
		long flag = GameState.playerData.getGuideFlags();
		flag |= 0x80;
		GameState.playerData.setGuideFlags(flag);
		new SaveGuideFlagsInvoker(flag).start();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
