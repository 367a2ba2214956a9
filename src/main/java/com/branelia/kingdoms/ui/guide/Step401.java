/*
 * Opening hero tip of the world chain, followed by Step402; two static checks report whether the
 * world can be entered and whether bit 4, the bit Step404 sets, is on.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step401 extends BaseStep {

	public static boolean meetsWorldEntryRequirement() {
		// Both must hold: level 9 fails even with the world open.
		return GameState.playerData.getLevel() >= 10 && GameState.worldOpen;
	}

	public static boolean isFlag4Set() {
		return ((GameState.playerData.getGuideFlags() >> 4) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(41001, "恭喜大人，通往世界的大门已经开启！<br>我们兵多将广，是时候和外面的领主们一决高下了，让天下英雄知道您的威名！");
	}

	@Override
	protected final View getTargetView() {
		return guideContainer;
	}

	@Override
	protected final void onComplete() {

	}

	@Override
	protected final BaseStep getNextStep() {
		return new Step402();
	}
}
