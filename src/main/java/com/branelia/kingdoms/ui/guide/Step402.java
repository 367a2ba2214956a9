/*
 * Points at a snapshot of attackBt; completion opens the map panel through the activity and
 * Step403 follows.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.R;

public class Step402 extends BaseStep {
	private View actionView;

	@Override
	protected final void showTip() {
		// attackBt must already be laid out for its snapshot.
		actionView = createSnapshot(findLayoutView(R.id.attackBt));
		showTipDelayed(actionView, 3, "开始闯荡世界");
	}

	@Override
	protected final View getTargetView() {
		return actionView;
	}

	@Override
	protected final void onComplete() {
		activity.getMapPanel().open();
	}

	@Override
	protected final BaseStep getNextStep() {
		return new Step403();
	}
}
