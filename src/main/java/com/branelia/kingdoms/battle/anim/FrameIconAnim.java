/*
 * Sets a troop icon on the frame's amy child and mirrors it for the right side before the frame's
 * animation plays.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms.R;

/** An army frame showing a troop icon, facing right on the left side and left on the right. */
public final class FrameIconAnim extends ViewAnim {
	private final boolean left;
	private final Drawable icon;

	public FrameIconAnim(View frame, boolean left, Animation anim, Drawable icon) {
		super(frame, anim, false);
		this.left = left;
		this.icon = icon;
	}

	@Override
	protected void prepare() {
		// Looked up on each prepare; the frame must contain an R.id.amy child, or the next line
		// throws.
		View amy = view.findViewById(R.id.amy);
		amy.setBackgroundDrawable(icon);
		amy.setScaleX(left ? 1 : -1);
	}
}
