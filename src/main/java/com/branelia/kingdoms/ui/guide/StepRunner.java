/*
 * Shows a step's tip on a cleared guide container. lastShownTime is set only after showTip, so
 * StepClickHandler's delay counts from then, and the target view gets the step's clickListener
 * only once the tip is in place.
 */
package com.branelia.kingdoms.ui.guide;

final class StepRunner implements Runnable {
	final BaseStep step;

	StepRunner(BaseStep baseStep) {
		this.step = baseStep;
	}

	@Override
	public void run() {
		if (this.step.guideContainer.getChildCount() > 0) {
			this.step.guideContainer.removeAllViews();
		}
		this.step.guideContainer.setOnClickListener(null);
		this.step.repeating = false;
		this.step.showTip();
		BaseStep.clearState();
		this.step.lastShownTime = System.currentTimeMillis();
		this.step.getTargetView().setOnClickListener(this.step.clickListener);
	}
}
