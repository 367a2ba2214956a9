/*
 * Learn button handler. It rebuilds the requirement table and starts a SkillLearnTask only when
 * getShortItems is empty. Otherwise it shows the configured error text for code 49 and makes no
 * server call.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.NameTable;

final class SkillLearnClickListener implements OnClickListener {

	final HeroSkillDialog dialog;
	
	SkillLearnClickListener(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	public final void onClick(View v) {
		NameTable materials = dialog.getMaterials();
		if (materials.getShortItems().size()>0) {
			dialog.controller.alert(GameConfig.errCodeCache
					.getErrorText((short) 49));
		} else {
			SkillLearnTask task = new SkillLearnTask(dialog);
			task.start();
		}
	}
}
