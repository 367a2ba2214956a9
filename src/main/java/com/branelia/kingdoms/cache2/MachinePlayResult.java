/*
 * Turns a lottery-machine play entry into display text: the winner's label, the machine name
 * chosen by play type, then the reward text.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.Entry;
import com.branelia.kingdoms.protocol.MachinePlayType;
import com.branelia.kingdoms.settings.GameConfig;

/**
 * Wraps an Entry with its lucky player (the user of its userId) and parsed reward record. Build
 * it through fromInfo so winner and record are set.
 */
public final class MachinePlayResult {
	private User winner;
	private Entry info;
	private NameTable record;

	/**
	 * A null entry gives null. The winner lookup and reward parsing run once here, and the method
	 * declares GameException for these steps.
	 */
	public static MachinePlayResult fromInfo(Entry info) throws GameException {
		MachinePlayResult result = null;
		if (info == null) {
			result = null;
		} else {
			result = new MachinePlayResult();
			result.info = info;
			result.winner = com.branelia.kingdoms.cache.GameConfig.userCache.getUser(info.getUserId());
			result.record = NameTable.parse(info.getReward(), false);
		}

		return result;
	}

	public final User getWinner() {
		return winner;
	}

	public final String getFullText() {
		String fullText = getResultText();
		// The reward text follows the result sentence directly, with no separator.
		return fullText + record.getRewardText();
	}

	public final String getResultText() {
		// Wraps the winner's label in an HTML font tag colored #B006CF.
		String colorText = "<font color='#B006CF'>" + winner.getLabel() + "</font>";
		String machineName;
		// Junior, middle and senior play types take their names from lotteryConfig. Any other type
		// falls back to a string resource.
		if (MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR == info.getPlayType()) {
			machineName = com.branelia.kingdoms.cache.GameConfig.lotteryConfig.getJuniorName();
		} else if (MachinePlayType.MACHINE_PLAY_TYPE_MIDDLE == info.getPlayType()) {
			machineName = com.branelia.kingdoms.cache.GameConfig.lotteryConfig.getMiddleName();
		} else if (MachinePlayType.MACHINE_PLAY_TYPE_SENIOR == info.getPlayType()) {
			machineName = com.branelia.kingdoms.cache.GameConfig.lotteryConfig.getSeniorName();
		} else {
			machineName = GameConfig.getActivityProxy().getString(R.string.MachinePlayStatInfoClient_getMachineName_4);
		}
		return "幸运儿" + colorText + "通过" + machineName + "获得了";
	}

	public final NameTable getRecord() {
		return record;
	}
}
