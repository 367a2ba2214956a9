/*
 * Shows a hero tip over the whole guide container, then hands over to Step102. isFlag1Set reads
 * bit 1 of the guide flags.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step101 extends BaseStep {

	public static boolean isFlag1Set() {
		// Flags 6, binary 110, give (6 >> 1) & 1 = 1, so true.
		return ((GameState.playerData.getGuideFlags() >> 1) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(41001, "参见领主大人，我是小将张三。<br>全军将士已经整装待发，大人一声号令，就能踏平副本！");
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
		return new Step102();
	}
}
