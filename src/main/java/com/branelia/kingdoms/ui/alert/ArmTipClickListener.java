/*
 * Handles the troop button of the building tip dialog. It always closes the dialog first. For
 * building type 5470 it opens the troop enhance window; otherwise it looks up the building's arm
 * entry and shows the troop item that the entry points to.
 */
package com.branelia.kingdoms.ui.alert;

import android.util.Log;
import android.view.View;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.PopStats;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.battle.TroopEnhanceWindow;

final class ArmTipClickListener implements View.OnClickListener {
	final BuildingTipDialog dialog;
	
	ArmTipClickListener(BuildingTipDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (dialog.building.getType() == 5470) {
			new TroopEnhanceWindow().refresh();
		} else {
			// When no arm entry matches the building id, the click only closes the dialog.
			PopStats ps = GameConfig.armConfig.search(dialog.building.getId());
			if (ps != null) {
				try {
					ItemDefinition troop = GameConfig.itemConfig.getById(ps.getBonusValue());
					new TroopDetailDialog().bindTroop(troop, null);
				} catch (GameException e) {
					// A lookup failure is logged and nothing else is shown.
					Log.e("BuildingDraftArmTip", e.getMessage());
				}
			}
		}
	}
}
