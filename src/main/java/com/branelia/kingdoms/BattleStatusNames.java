/*
 * Turns a numeric battle status into a display label read from string resources; codes 0, 2, 3 and
 * 4 have labels.
 */
package com.branelia.kingdoms;

import com.branelia.kingdoms.settings.GameConfig;

public final class BattleStatusNames {

	public static String getStatusName(int status){
		String name = "";
		switch(status){
		case 0:
			name = GameConfig.getActivityProxy().getString(R.string.BattleStatus_getStatusName_1);
			break;
		case 2:
			name = GameConfig.getActivityProxy().getString(R.string.BattleStatus_getStatusName_3);
			break;
		case 3:
			name = GameConfig.getActivityProxy().getString(R.string.BattleStatus_getStatusName_4);
			break;
		case 4:
			name = GameConfig.getActivityProxy().getString(R.string.BattleStatus_getStatusName_5);
			break;
		// Status 1 and any other unlisted code land here and return an empty string, never null.
		default:
			break;
		}
		return name;
	}
}
