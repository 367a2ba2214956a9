/*
 * Confirm callback of the forget prompt. It starts a SkillForgetTask for the HeroSkillDialog
 * reached through the click listener that created it.
 */
package com.branelia.kingdoms.ui.alert;

import com.branelia.kingdoms.callback.Callback;

final class SkillForgetConfirmListener implements Callback {
	final SkillForgetClickListener parent;

	SkillForgetConfirmListener(SkillForgetClickListener forgetListener){
		parent = forgetListener;
	}

	@Override
	public final void onCallback(){
		SkillForgetTask task = new SkillForgetTask(parent.dialog);
		task.start();
	}
}
