/*
 * Upgrade button handler that checks the hero's level against skillInfo's required level first,
 * then the hero's star against the required star. It shows the error text for code 427 or 439 at
 * the first check that fails. Example: level 10 with 12 required gives 427 even if the star check
 * would also fail. Materials are not checked here.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;

import com.branelia.kingdoms.cache.GameConfig;

final class SkillUpgradeClickListener implements OnClickListener {

	final HeroSkillDialog dialog;

	SkillUpgradeClickListener(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.hero.getLevel() < dialog.skillInfo.getRequireLevel()) {
			dialog.controller.alert(GameConfig.errCodeCache
					.getErrorText((short) 427));
		} else if (dialog.hero.getStar() < dialog.skillInfo.getRequireStar()) {
			dialog.controller.alert(GameConfig.errCodeCache
					.getErrorText((short) 439));
		} else {
			SkillUpgradeTask task = new SkillUpgradeTask(dialog);
			task.start();
		}
	}
}
