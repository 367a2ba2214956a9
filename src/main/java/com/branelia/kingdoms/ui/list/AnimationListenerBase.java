/*
 * Lets subclasses override only the animation callbacks they need; each default does nothing.
 */
package com.branelia.kingdoms.ui.list;

import android.view.animation.Animation;

/** Animation listener with empty defaults. */
abstract class AnimationListenerBase implements Animation.AnimationListener {
	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
