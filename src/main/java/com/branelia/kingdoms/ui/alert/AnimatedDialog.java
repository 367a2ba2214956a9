/*
 * A base for dialogs whose content fades in over 300 ms. An auto-closing dialog posts a
 * CountdownTask on its view that ticks every tickDelay ms. It shares remaining and countdownTask
 * with that task until the count runs out.
 */
package com.branelia.kingdoms.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;

/**
 * Dialog whose view fades in when opened. An auto-closing one counts down on its view and closes
 * itself after autoCloseSeconds.
 */
public abstract class AnimatedDialog {
	protected ActivityHost controller = GameConfig.getActivityProxy();
	protected Dialog dialog;
	/**
	 * The runnable that CountdownTask posts again on each tick; set in open.
	 */
	Runnable countdownTask;
	long tickDelay = 1000;
	private boolean autoClose;
	private int remaining;
	/**
	 * Read in open, so a subclass must set it before calling open.
	 */
	protected int autoCloseSeconds = 3;

	public AnimatedDialog() {
		this(false);
	}

	public AnimatedDialog(boolean autoClose) {
		this.autoClose = autoClose;
		this.dialog = new Dialog(controller.getContext(), R.style.dialog);
		this.dialog.setCanceledOnTouchOutside(true);
	}

	protected final void open(View view) {
		// The content is set before the animation starts and the dialog is shown, so the fade
		// plays on the view the dialog actually shows.
		dialog.setContentView(view);
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(300);
		view.startAnimation(fade);
		dialog.show();
		if (autoClose) {
			// With the default of 3 seconds and ticks of 1000 ms: the first tick lowers remaining
			// from 3 to 2, the second from 2 to 1, and the third finds no time left and closes the
			// dialog about 3 s after it opened.
			remaining = autoCloseSeconds;
			countdownTask = new CountdownTask(this, view);
			view.postDelayed(countdownTask, tickDelay);
		}
	}

	final boolean hasTimeLeft() {
		// False once the dialog has been closed by other means, which ends the countdown early.
		return dialog.isShowing() && remaining > 1;
	}

	final void countDown() {
		remaining--;
	}

	/** The count-down ran out: the dialog closes. */
	static void closeOnTimeout(AnimatedDialog owner) {
		owner.dismiss();
	}

	public void dismiss() {
		// Checking first makes a second dismiss, such as one from the timeout after a manual
		// close, do nothing.
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
