/*
 * Hero tip naming the player's country, read from playerData when the tip is shown; completion
 * does nothing and Step404 follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;

public class Step403 extends BaseStep {

	@Override
	protected final void showTip() {
		showHeroTip(41001, "领主大人，欢迎来到领主纷争的世界！<br>你现在只有1块领地，位于"
				+ GameState.playerData.getCountry().getName() + "境内；");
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
		return new Step404();
	}
}
