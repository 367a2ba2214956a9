package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;

public class Step802 extends BaseStep {

	@Override
	protected final View getTargetView() {
		return this.guideContainer;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "请大人派出其他猛将出战吧！<br><br>敌军中有强力BOSS，大人请小心应对，我们后会有期！");
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}

	@Override
	protected final void onComplete() {
		// Sets bit 8 to mark this guide done; the same value is stored locally and passed to
		// SaveGuideFlagsInvoker.
		long flags = GameState.playerData.getGuideFlags() | 1 << 8;
		GameState.playerData.setGuideFlags(flags);
		new SaveGuideFlagsInvoker(flags).start();
	}

}
