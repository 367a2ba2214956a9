/*
 * Puts an effect image on the frame's shadow child and a force label in the effect text view,
 * which plays the animation.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;

/** An effect image laid over an army frame's shadow, with its force in the effect text. */
public final class EffectDrawableAnim extends ViewAnim {
	private final View frame;
	private final Drawable image;
	private final int force;

	public EffectDrawableAnim(TextView effect, Animation anim, View frame, Drawable image, int force) {
		super(effect, anim, true);
		this.frame = frame;
		this.image = image;
		this.force = force;
	}

	@Override
	protected void prepare() {
		ViewUtil.setBackground(frame, R.id.shadow, image);
		// Force 5 shows "+5"; 0 or less sets an empty text, clearing any earlier label.
		ViewUtil.setText(view, force > 0 ? "+" + force : "");
	}
}
