package com.branelia.kingdoms.ui.battle;

import android.view.animation.Animation;

import com.branelia.kingdoms.util.ViewUtil;

final class ButtonAnimationListener implements Animation.AnimationListener {
	final SpinStarter host;

	ButtonAnimationListener(SpinStarter starter) {
		host = starter;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Buttons come back only at animation end, and then the result view is revealed.
		host.owner.spinButton.setEnabled(true);
		host.owner.closeButton.setEnabled(true);
		ViewUtil.show(host.owner.resultView);
		host.owner.onSpinFinished();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Both buttons stay disabled while the spin animation runs, blocking a second spin or
		// closing mid-spin.
		host.owner.spinButton.setEnabled(false);
		host.owner.closeButton.setEnabled(false);
	}

}
