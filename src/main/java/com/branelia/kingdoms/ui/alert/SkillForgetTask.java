/*
 * Background task that tells the server to forget the skill in the dialog's slot, then clears that
 * slot locally. Because clear comes after forgetSkill, a thrown GameException leaves heroSkill
 * unchanged. onSuccess dismisses the dialog and shows a confirmation alert.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;

final class SkillForgetTask extends BackgroundTask {

	final HeroSkillDialog dialog;
	
	SkillForgetTask(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	protected void execute() throws GameException {
		ServerApi.connect().forgetSkill(dialog.hero.getId(), dialog.heroSkill.getSlotId());
		dialog.heroSkill.clear();
	}

	@Override
	protected void onSuccess() {
		dialog.dismiss();
		dialog.controller.alert("\u9057\u5fd8\u6280\u80fd\u6210\u529f");
	}

	@Override
	protected String getLoadingMessage() {
		return "\u9057\u5fd8\u6280\u80fd";
	}

	@Override
	protected String getFailMessage() {
		return "\u9057\u5fd8\u5931\u8d25";
	}
}
