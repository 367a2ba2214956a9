/*
 * Plays its animation on an army frame as is, without a prepare step of its own.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.View;
import android.view.animation.Animation;

/** An army frame coming into view. */
public final class FrameAnim extends ViewAnim {
	public FrameAnim(View frame, Animation anim) {
		super(frame, anim, false);
	}
}
