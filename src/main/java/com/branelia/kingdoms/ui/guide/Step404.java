/*
 * Final hero tip of the world chain; completion sets guide bit value 16, the bit
 * Step401.isFlag4Set reads, stores the flags locally and starts a save with the same value.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;

public class Step404 extends BaseStep {

	@Override
	protected final void showTip() {
		showHeroTip(41001,
				"在这里武力就是一切！<br>你可以对附近的任何领主发起战争，抢夺他们的财富，也可以吞并他们的领地，天下是你的！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {
		long flag = GameState.playerData.getGuideFlags();
		flag |= 16;
		GameState.playerData.setGuideFlags(flag);
		new SaveGuideFlagsInvoker(flag).start();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
