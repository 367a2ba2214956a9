/*
 * Hero tip using hero id 43017 over the guide container, followed by Step602; isFlag6Set reads bit
 * 6 of the guide flags, which Step602 sets as value 0x40.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step601 extends BaseStep {

	public static boolean isFlag6Set() {
		return ((GameState.playerData.getGuideFlags() >> 6) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "西施拜见大人，特带兵来助战！<br>我乃紫色名将，战力超强，我的侍女们可都是神箭手！");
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
		return new Step602();
	}
}
