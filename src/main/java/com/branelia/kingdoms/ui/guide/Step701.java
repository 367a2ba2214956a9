/*
 * Hero tip using hero id 43017 over the guide container, followed by Step702; isFlag7Set reads bit
 * 7, which Step702 sets as 0x80.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step701 extends BaseStep {

	public static boolean isFlag7Set() {
		// For example, flags 0x80 give true and 0x7F give false.
		return ((GameState.playerData.getGuideFlags() >> 7) & 0x01) == 1;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "敌军人多势众，我们需要援军！<br>我雇佣了神秘的月之骑士加入我们，希望能与之抗衡……");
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
		return new Step702();
	}
}
