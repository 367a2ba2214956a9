/*
 * Hero tip using hero id 43017 over the whole guide container, handing over to Step802; isFlag8Set
 * reads bit 8, value 256, of the guide flags.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step801 extends BaseStep {

	public static boolean isFlag8Set() {
		return ((GameState.playerData.getGuideFlags() >> 8) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "我身负重伤，特来向大人告辞。<br><br>经过上次的恶战，月骑全部阵亡，我也无法参战，日后再报效大人。");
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
		return new Step802();
	}
}
