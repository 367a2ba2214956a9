/*
 * Locks the owning dialog's spin and close buttons while a spin animation runs. When it ends, it
 * unlocks them, reveals the result view and notifies the dialog.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.animation.Animation;

import com.branelia.kingdoms.util.ViewUtil;

final class ButtonAnimationListener implements Animation.AnimationListener {
	final SpinStarter spinStarter;

	ButtonAnimationListener(SpinStarter starter) {
		spinStarter = starter;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		spinStarter.owner.spinButton.setEnabled(true);
		spinStarter.owner.closeButton.setEnabled(true);
		ViewUtil.show(spinStarter.owner.resultView);
		spinStarter.owner.onSpinFinished();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Disabled so that no second spin and no close can start mid-animation.
		spinStarter.owner.spinButton.setEnabled(false);
		spinStarter.owner.closeButton.setEnabled(false);
	}

}
