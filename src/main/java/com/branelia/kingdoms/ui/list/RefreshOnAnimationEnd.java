/*
 * Animation listener that makes the card adapter redraw its rows once the flip-in animation ends.
 */
package com.branelia.kingdoms.ui.list;

import android.view.animation.Animation;

final class RefreshOnAnimationEnd extends AnimationListenerBase {
	final CardAdapter owner;
	RefreshOnAnimationEnd(CardAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.notifyDataSetChanged();
	}

}
