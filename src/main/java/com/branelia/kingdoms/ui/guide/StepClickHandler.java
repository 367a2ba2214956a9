/*
 * Completes a guide step on click. Once the step's delay has passed since lastShownTime, the first
 * click runs onComplete, clears the guide and moves on to the next step.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

final class StepClickHandler implements View.OnClickListener {
	final BaseStep step;
	private boolean clicked;

	StepClickHandler(BaseStep step) {
		this.step = step;
		this.clicked = false;
	}

	@Override
	public void onClick(View view) {
		// Clicks that come during the delay leave clicked unset, so a later click can still
		// complete the step.
		if (System.currentTimeMillis() - this.step.lastShownTime >= this.step.delay && !this.clicked) {
			this.clicked = true;
			this.step.repeating = false;
			this.step.onComplete();
			BaseStep.clearGuide(this.step);
			this.step.nextStep();
		}
	}
}
