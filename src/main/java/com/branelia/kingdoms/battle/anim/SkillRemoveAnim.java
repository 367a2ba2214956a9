/*
 * Plays the slot's leaving animation and hides the slot at the end. It then clears the tag that
 * SkillAttachAnim or SkillReplaceAnim put on the slot.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;

/** A skill leaving its slot: the slot is hidden and freed. */
public final class SkillRemoveAnim extends ViewAnim {
	public SkillRemoveAnim(View slot, Animation anim) {
		super(slot, anim, true);
	}

	@Override
	protected void onEnd() {
		super.onEnd();
		view.setTag(null);
	}
}
