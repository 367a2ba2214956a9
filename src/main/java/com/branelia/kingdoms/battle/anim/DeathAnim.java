/*
 * Shows a fallen-soldiers image with a sound; prepare swaps in the image and sets an absolute
 * horizontal shift before the animation runs.
 */
package com.branelia.kingdoms.battle.anim;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

/** Fallen soldiers: the image shifted offset px, with its sound. */
public final class DeathAnim extends ViewAnim {
	private final Drawable image;
	private final int offset;

	public DeathAnim(ImageView view, Animation anim, Drawable image, int offset, String sound) {
		super(view, anim, true);
		this.image = image;
		this.offset = offset;
		setSound(sound);
	}

	@Override
	protected void prepare() {
		((ImageView) view).setImageDrawable(image);
		// Replaces any earlier translation rather than adding to it.
		view.setTranslationX(offset);
	}
}
