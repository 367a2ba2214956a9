/*
 * Hero tip over the whole guide container that starts the backpack chain; completing it does
 * nothing and Step202 follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

public class Step201 extends BaseStep {

	@Override
	protected final void showTip() {
		showHeroTip(41001, "大人，您得到了新将领的魂魄！<br>可以用副本中得到的将魂，在背包里兑换更厉害的新将领，快去看看吧！");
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
		return new Step202();
	}
}
