/*
 * A state of 2 with end time 100 reads as 3 from server second 100 onward. All other states pass
 * through unchanged.
 */
package com.branelia.kingdoms.util;

import com.branelia.kingdoms.settings.GameConfig;

public final class BattleStateUtil {
	/** Battle state as of now: a siege (2) whose end time (seconds) has passed is a battle (3). */
	public static int getBattleState(int state, int endTime) {
		return state == 2 && endTime <= GameConfig.getServerTimeSeconds() ? 3 : state;
	}
}
