/*
 * Plays a hit mark's animation, while its prepare separately shakes the army frame beneath it.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/** The hit mark over an army frame, which shakes while it shows. */
public final class HitAnim extends ViewAnim {
	private final View frame;

	public HitAnim(ImageView hit, View frame, Animation anim) {
		super(hit, anim, true);
		this.frame = frame;
	}

	@Override
	protected void prepare() {
		// Moves between -4 and +4 px in 50 ms passes; 3 repeats in REVERSE mode give four passes,
		// about 200 ms.
		TranslateAnimation shake = new TranslateAnimation(-4, 4, 0, 0);
		shake.setDuration(50);
		shake.setRepeatCount(3);
		shake.setRepeatMode(Animation.REVERSE);
		frame.startAnimation(shake);
	}
}
