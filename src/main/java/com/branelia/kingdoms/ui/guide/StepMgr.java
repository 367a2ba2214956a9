/*
 * Chooses which guide step to show. triggerByEvent maps three event ids to steps 601, 701 and 801,
 * and skips each one once its flag is set. runPendingSteps checks the remaining guides in priority
 * order, shows at most one of them, and then resets the pending event and the hero reward state.
 */
package com.branelia.kingdoms.ui.guide;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.settings.GameConfig;

public class StepMgr {

	public static void triggerByEvent(int eventId) {
		switch (eventId) {
		case 11041:
			if (!Step601.isFlag6Set()) {
				new Step601().showGuide();
			}
			break;
		case 11051:
			if (!Step701.isFlag7Set()) {
				new Step701().showGuide();
			}
			break;
		case 11061:
			if (!Step801.isFlag8Set()) {
				new Step801().showGuide();
			}
			break;
		}
	}
	
	public static void runPendingSteps() {
		boolean found = false;
		// Step101 applies only at stage 0 and at level 3 or lower.
		if (GameState.playerData.getStage() == 0 && GameState.playerData.getLevel() <= 3) {
			if (!Step101.isFlag1Set()) {
				new Step101().showGuide();
				found = true;
			}
		}

		if (!found) {
			if (!Step401.isFlag4Set()) {
				if (Step401.meetsWorldEntryRequirement()) {
					new Step401().showGuide();
					found = true;
				}
			}
		}

		if (!found) {
			if (!Step301.isFlag3Set()) {
				if (Step301.hasPendingSoulReward()) {
					new Step301().showGuide();
					found = true;
				}
			}
		}

		if (!found) {
			if (!Step501.isFlag5Set()) {
				if (Step501.hasPendingHeroReward()) {
					new Step501().showGuide();
					found = true;
				}
			}
		}
		
		// checkAndTrigger must run before pendingEvent is reset below, because it requires
		// pendingEvent to be -1; it can also set flag 9 as a side effect.
		if (!found) {
			if (!Step901.isCompleted() && Step901.checkAndTrigger()) {
				new Step901().showGuide();
			}
		}

		// These resets run on every call, whether or not a step was shown.
		GameConfig.pendingEvent = 0;
		GameConfig.heroRewardState = 0;
	}

}
