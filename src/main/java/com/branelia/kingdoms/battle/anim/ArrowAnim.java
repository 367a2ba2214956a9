/*
 * Mirrors an arrow image by side and moves it horizontally: flipped true keeps it unmirrored and
 * moves it +distance, false mirrors it and moves it -distance.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.animation.Animation;
import android.widget.ImageView;

/** Arrows flying distance px: from the left side to the right, or back when flipped is false. */
public final class ArrowAnim extends ViewAnim {
	private final boolean flipped;
	private final int distance;

	public ArrowAnim(ImageView arrow, Animation anim, boolean flipped, int distance) {
		super(arrow, anim, true);
		this.flipped = flipped;
		this.distance = distance;
	}

	@Override
	protected void prepare() {
		view.setScaleX(flipped ? 1 : -1);
		addMove(flipped ? distance : -distance, 0);
	}
}
