/*
 * Background task for a skill upgrade. It sends the same learnSkill request as learning, with
 * skillInfo's id as the target. execute keeps the response and its result table and applies the
 * fetched bag snapshot. It copies skillInfo into heroSkill only when the roll succeeded. onSuccess
 * dismisses the dialog, sets a success or failure message on the saved table and passes it to
 * host.showResult.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.HeroSkillResp;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.sound.SoundManager;

final class SkillUpgradeTask extends BackgroundTask {

	private HeroSkillResp result;
	private NameTable resultTable;
	final HeroSkillDialog dialog;

	SkillUpgradeTask(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	protected void execute() throws GameException {
		result = ServerApi.connect().learnSkill(dialog.hero.getId(),
				dialog.heroSkill.getSlotId(), dialog.skillInfo.getSkillId());
		// Kept in a field so that onSuccess sets the message on the same table it hands to
		// showResult.
		resultTable = result.getResult();
		// the bag brings the spent books
		GameState.applySnapshot(ServerApi.connect().fetchBag());

		if (result.isSuccess()) {
			dialog.heroSkill.setSkillId(dialog.skillInfo.getSkillId());
			dialog.heroSkill.setSkill(dialog.skillInfo);
		}
	}

	@Override
	protected void onSuccess() {
		// Unlike SkillLearnTask, this class has no onFailure override.
		dialog.dismiss();
		if (result.isSuccess()) {
			resultTable.setMessage("\u6280\u80fd\u5347\u7ea7\u6210\u529f");
			SoundManager.play(R.raw.sfx_tips2);
		} else {
			SoundManager.play(R.raw.sfx_tips3);
			resultTable
					.setMessage("\u6280\u80fd\u5347\u7ea7\u5931\u8d25<br/>\u770b\u6765\u8fd9\u6b21\u8fd0\u6c14\u4e0d\u597d\uff0c\u6ca1\u5347\u4e0a\u53bb\u2026");
		}
		host.showResult(resultTable, false, true);
	}

	@Override
	protected String getLoadingMessage() {
		return "\u5347\u7ea7\u6280\u80fd";
	}

	@Override
	protected String getFailMessage() {
		return "\u5347\u7ea7\u5931\u8d25";
	}
}
