/*
 * Handles the forget button by opening a CustomAlertDialog that names the current skill. Only that
 * dialog's confirm callback, SkillForgetConfirmListener, goes on toward the server call.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;

final class SkillForgetClickListener implements OnClickListener {
	final HeroSkillDialog dialog;

	SkillForgetClickListener(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	public final void onClick(View v) {
		// The local variable shadows the field, so this.dialog is needed to reach the
		// HeroSkillDialog.
		CustomAlertDialog dialog = new CustomAlertDialog("\u9057\u5fd8\u6280\u80fd",
				0,
				"\u662f\u5426\u9057\u5fd8\u5f53\u524d\u3010"
						+ this.dialog.heroSkill.getSkill().getSkillName() + "\u3011\u6280\u80fd",
				"\u786e\u5b9a", new SkillForgetConfirmListener(this), "", null,
				"\u53d6\u6d88");
		dialog.show();
	}
}
