/*
 * Click handler that closes the HeroSkillDialog it was built with; refresh attaches it to button
 * slot 2 in every state.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.view.View.OnClickListener;

final class DialogCloseClickListener implements OnClickListener {
	final HeroSkillDialog dialog;

	DialogCloseClickListener(HeroSkillDialog skillDialog) {
		dialog = skillDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
