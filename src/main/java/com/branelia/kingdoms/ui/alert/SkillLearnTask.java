/*
 * Background task that asks the server to learn skillInfo into the dialog's slot and reports the
 * outcome. execute stores the response and applies a freshly fetched bag snapshot. On a successful
 * roll it also writes the new skill id and skill into heroSkill. onSuccess dismisses the dialog,
 * sets a result message naming the hero and skill, and passes the result table to host.showResult.
 * A thrown GameException goes to onFailure instead.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.HeroSkillResp;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.sound.SoundManager;

final class SkillLearnTask extends BackgroundTask {

	private HeroSkillResp result;
	final HeroSkillDialog dialog;

	SkillLearnTask(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.connect().learnSkill(dialog.hero.getId(),
				dialog.heroSkill.getSlotId(), dialog.skillInfo.getSkillId());
		// the bag brings the spent books
		GameState.applySnapshot(ServerApi.connect().fetchBag());
		// A failed roll leaves heroSkill unchanged, so the slot keeps its previous state.
		if (result.isSuccess()) {
			dialog.heroSkill.setSkillId(dialog.skillInfo.getSkillId());
			dialog.heroSkill.setSkill(dialog.skillInfo);
		}
	}

	@Override
	protected void onFailure(GameException exception) {
		SoundManager.play(R.raw.sfx_tips3);
		String error = "\u4fee\u4e60\u6280\u80fd\u5931\u8d25";
		// The prefix literal is non-empty, so the prefix is joined with the exception's
		// description.
		error = error.trim().length() == 0 ? exception.getDescription()
				: error + exception.getDescription();
		// This GameConfig is the settings class, not the cache class the click listeners use.
		GameConfig.getActivityProxy().showWarn("", "",
				error, false);
	}

	@Override
	protected void onSuccess() {
		dialog.dismiss();
		// onSuccess only means no exception was thrown; result.isSuccess tells whether the roll
		// worked. Only a success triggers updateUI.
		if (result.isSuccess()) {
			GameConfig.getActivityProxy().updateUI();
			SoundManager.play(R.raw.sfx_tips2);
			result.getResult()
					.setMessage("\u6280\u80fd\u4fee\u4e60\u6210\u529f<br/>"
							+ dialog.hero.getHeroProp().getName()
							+ "\u4e60\u5f97\u3010"
							+ dialog.skillInfo.getSkillName() + "\u3011");
		} else {
			SoundManager.play(R.raw.sfx_tips3);
			result.getResult()
					.setMessage("\u6280\u80fd\u4fee\u4e60\u5931\u8d25<br/>"
							+ dialog.hero.getHeroProp().getName() + "\u672a\u4fee\u4e60\u5f97\u8be5\u6280\u80fd\uff01");
		}
		host.showResult(result.getResult(), false, true);
	}

	@Override
	protected String getLoadingMessage() {
		return "\u4fee\u4e60\u6280\u80fd";
	}

	@Override
	protected String getFailMessage() {
		return "\u4fee\u4e60\u6280\u80fd\u5931\u8d25";
	}
}
