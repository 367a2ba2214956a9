/*
 * Closes the chain begun by Step601: after a tip using hero id 43017, completion sets guide bit
 * 0x40 (bit 6), stores it locally and starts a save of the new flags.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;

public class Step602 extends BaseStep {

	@Override
	protected final void showTip() {
		showHeroTip(43017, "看我披挂上阵，杀退敌人！<br>让你的将领们好好休息吧，看看我和侍女们如何虐翻敌军！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {
		long flag = GameState.playerData.getGuideFlags();
		flag |= 0x40;
		GameState.playerData.setGuideFlags(flag);
		new SaveGuideFlagsInvoker(flag).start();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
