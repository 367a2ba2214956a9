/*
 * Decides whether a hero tip guide should show, and opens a GuideDialog when that step is
 * dismissed. Guide flag bit 9 records that the guide is done; checkAndTrigger both answers the
 * question and, once past the single-battle case, sets that bit so the guide never fires
 * afterwards.
 */
package com.branelia.kingdoms.ui.guide;

import android.view.View;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.invoke.SaveGuideFlagsInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.GuideDialog;

public class Step901 extends BaseStep {

	public static boolean isCompleted() {
		return (GameState.playerData.getGuideFlags() >> 9 & 1) == 1;
	}

	/**
	 * Returns true only when pendingEvent is -1 and exactly one battle is listed. With two or more
	 * battles it sets bit 9 instead (saved and stored locally, if not already set) and returns
	 * false.
	 */
	public static boolean checkAndTrigger() {
		if (GameConfig.pendingEvent == -1) {
			if (GameState.battles.getList().size() > 0) {
				if (GameState.battles.getList().size() >= 2) {
					if ((GameState.playerData.getGuideFlags() >> 9 & 1) != 1) {
						long flags = GameState.playerData.getGuideFlags();
						new SaveGuideFlagsInvoker(flags | 1 << 9)
								.start();
						GameState.playerData.setGuideFlags(flags | 1 << 9);
					}
				} else {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected final View getTargetView() {
		return this.guideContainer;
	}

	@Override
	protected final void showTip() {
		showHeroTip(43017, "呜呜呜~大人，敌军好强，奴家战败了！<br>常山赵子龙身怀绝技，实力远在我之上，将他招致麾下我们一定能取胜！");
	}

	@Override
	protected final BaseStep getNextStep() {
		return null;
	}

	@Override
	protected final void onComplete() {
		new GuideDialog().show();
	}

}
