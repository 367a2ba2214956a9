/*
 * Start handler for the gamble dialog's spin. It does nothing when there are no items or a draw is
 * still waiting. Otherwise it stores a blink animation on the dialog, starts the reels, and
 * launches the server draw and a separate timeout thread side by side.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** 开始: turns the reels, draws on the server and watches the time; the button blinks until done. */
final class SpinStarter implements View.OnClickListener {
	final GambleDialog owner;

	SpinStarter(GambleDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.items.isEmpty() || owner.waiting)
			return;
		// Alternates between full and 0.4 alpha in 300 ms legs, reversing without end; its
		// listener is a ButtonAnimationListener bound to this starter.
		Animation blink = new AlphaAnimation(1f, 0.4f);
		blink.setDuration(300);
		blink.setRepeatMode(Animation.REVERSE);
		blink.setRepeatCount(Animation.INFINITE);
		blink.setAnimationListener(new ButtonAnimationListener(this));
		owner.spinAnim = blink;
		owner.startSpin();
		owner.spinButton.startAnimation(blink);
		new GambleDrawTask(owner).start();
		new Thread(new TimeoutWatcher(owner)).start();
	}
}
