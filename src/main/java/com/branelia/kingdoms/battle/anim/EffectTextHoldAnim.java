/*
 * Reuses EffectTextAnim's text and force handling and only passes false for hideAtEnd through the
 * package-private constructor.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.animation.Animation;
import android.widget.TextView;

/** An effect text that stays on screen after its animation. */
public final class EffectTextHoldAnim extends EffectTextAnim {
	public EffectTextHoldAnim(TextView view, Animation anim, String text, int force) {
		super(view, anim, text, force, false);
	}
}
