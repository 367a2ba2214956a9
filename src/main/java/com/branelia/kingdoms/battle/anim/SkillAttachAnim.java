/*
 * Shows a skill icon in a slot: before the animation starts, prepare sets the slot's background to
 * the icon and tags the slot with range.low. The slot stays visible afterwards because hideAtEnd
 * is false.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms.cache2.Range;

/** A skill icon put into a free slot; the slot's tag becomes the skill's range low. */
public final class SkillAttachAnim extends ViewAnim {
	private final Drawable icon;
	private final Range range;

	public SkillAttachAnim(View slot, Animation anim, Drawable icon, Range range) {
		super(slot, anim, false);
		this.icon = icon;
		this.range = range;
	}

	@Override
	protected void prepare() {
		view.setBackgroundDrawable(icon);
		view.setTag(range.low);
	}
}
