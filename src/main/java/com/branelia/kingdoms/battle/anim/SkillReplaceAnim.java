/*
 * Retags a slot with range.low before its animation runs and leaves the background untouched, so
 * the old icon keeps showing; the slot stays visible afterwards.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms.cache2.Range;

/** A skill slot taken over by the skill of range low; its icon stays. */
public final class SkillReplaceAnim extends ViewAnim {
	private final Range range;

	public SkillReplaceAnim(View slot, Animation anim, Range range) {
		super(slot, anim, false);
		this.range = range;
	}

	@Override
	protected void prepare() {
		view.setTag(range.low);
	}
}
