/*
 * Points at a snapshot of storeBt; completion creates and shows a BackpackPanel and selects its
 * tab 3 before Step203 runs.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.ui.battle.BackpackPanel;

public class Step202 extends BaseStep {
	private View actionView;

	@Override
	protected final void showTip() {
		// storeBt must already be laid out, as createSnapshot sizes its bitmap from it.
		actionView = createSnapshot(findLayoutView(R.id.storeBt));
		showTipDelayed(actionView, 3, "点击打开背包");
	}

	@Override
	protected final View getTargetView() {
		return actionView;
	}

	@Override
	protected final void onComplete() {
		// The backpack opens on tab 3. Step203 then looks for its grid through getOpenPanel.
		BackpackPanel panel = new BackpackPanel();
		panel.show();
		panel.selectTab(3);
	}

	@Override
	protected final BaseStep getNextStep() {
		return new Step203();
	}
}
