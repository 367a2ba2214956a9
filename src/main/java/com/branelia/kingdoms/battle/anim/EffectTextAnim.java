/*
 * Writes a text with an optional force suffix into a TextView through setRichText before its
 * animation plays.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms.util.ViewUtil;

/** A text over a side (damage, skill effect); a force above 0 is added as "+force". */
public class EffectTextAnim extends ViewAnim {
	private final String text;
	private final int force;

	public EffectTextAnim(TextView view, Animation anim, String text, int force) {
		this(view, anim, text, force, true);
	}

	/**
	 * Package-private so EffectTextHoldAnim can pass false for hideAtEnd.
	 */
	EffectTextAnim(TextView view, Animation anim, String text, int force, boolean hideAtEnd) {
		super(view, anim, hideAtEnd);
		this.text = text;
		this.force = force;
	}

	@Override
	protected void prepare() {
		// With force -1, "-50" stays "-50"; with force 3 it becomes "-50 +3".
		ViewUtil.setRichText(view, force > 0 ? text + " +" + force : text);
	}
}
