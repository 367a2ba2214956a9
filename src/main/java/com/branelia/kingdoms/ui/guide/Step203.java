/*
 * Targets the soul button in the first cell of the open backpack grid. On completion it sets guide
 * bit value 4, saves the flags, sets soulRewardState to 0 and clicks the real soul button. The
 * click goes to the original soulbt view, not to its snapshot.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;
import android.widget.GridView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.battle.BackpackPanel;
import com.branelia.kingdoms.ui.battle.BasePanel;

public class Step203 extends BaseStep {
	private View actionView;
	private View soulButton;

	/**
	 * The tip appears only when the open panel is a BackpackPanel with at least one grid item.
	 * Otherwise actionView stays null and no arrow is drawn.
	 */
	@Override
	protected final void showTip() {
		BasePanel panel = activity.getOpenPanel();
		if (panel instanceof BackpackPanel) {
			GridView container = ((BackpackPanel) panel).getGridView();
			if (container != null) {
				if (container.getChildCount() > 0) {
					// getChildAt counts on-screen cells, not adapter positions, so this is the
					// first visible item.
					View child = container.getChildAt(0);
					soulButton = child.findViewById(R.id.soulbt);
					actionView = createSnapshot(soulButton);
					showTipDelayed(actionView, 0, "点击兑换");
				}
			}
		}
	}

	@Override
	protected final View getTargetView() {
		return actionView;
	}

	@Override
	protected final void onComplete() {
		long flag = GameState.playerData.getGuideFlags();
		flag |= 4;
		GameState.playerData.setGuideFlags(flag);
		new SaveGuideFlagsInvoker(flag).start();
		// With soulRewardState at 0, Step301.hasPendingSoulReward returns false.
		GameConfig.soulRewardState = 0;
		// soulButton stays null when showTip found no grid item, so nothing is clicked.
		if (soulButton != null)
			soulButton.performClick();
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}
}
