/*
 * Points at a snapshot of actBt, used as both target and arrow anchor; completion opens the
 * dungeon, sets bit value 2 in the guide flags, stores them and starts a save with the new value.
 * No step follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;

public class Step102 extends BaseStep {
	private View actionView;

	@Override
	protected final void showTip() {
		actionView = createSnapshot(findLayoutView(R.id.actBt));
		showTipDelayed(actionView, 3, "点击挑战副本");
	}

	@Override
	protected final View getTargetView() {
		return actionView;
	}

	@Override
	protected final void onComplete() {
		activity.openDungeon();
		long flag = GameState.playerData.getGuideFlags();
		flag |= 2;
		GameState.playerData.setGuideFlags(flag);
		new SaveGuideFlagsInvoker(flag).start();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
