package com.branelia.kingdoms.ui.alert;

import android.util.Log;
import android.view.View;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.PopStats;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.ui.window.ArmDetailWindow;
import com.branelia.kingdoms.ui.window.SpecialArmWindow;

final class ArmTipClickListener implements View.OnClickListener {
	final BuildingTipDialog dialog;
	
	ArmTipClickListener(BuildingTipDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (dialog.building.getType() == 5470) {
			new SpecialArmWindow().open();
		} else {
			PopStats ps = GameConfig.buildingArmCache.search(dialog.building.getId());
			if (ps != null) {
				try {
					ItemDefinition id = (ItemDefinition) GameConfig.itemCache.getById(ps.getBonusValue());
					new ArmDetailWindow().open(id);
				} catch (GameException e) {
					Log.e("BuildingDraftArmTip", e.getMessage());
				}
			}
		}
	}
}
