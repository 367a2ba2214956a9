/*
 * Second half of a card flip: when the flip-out ends it stops further taps on the card, swaps the
 * reverse face for the front and plays the flip-in animation, whose end refreshes the adapter
 * through RefreshOnAnimationEnd.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.util.ViewUtil;

final class CardFlipEnd extends AnimationListenerBase
{
	final CardAdapter owner;
	private View card;

	public CardFlipEnd(CardAdapter adapter, View view)
	{
		this.owner = adapter;
		this.card = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		if (this.card != null)
		{
			this.card.getTag();
			this.card.setOnClickListener(null);
			ViewUtil.hide(this.card.findViewById(R.id.reverse));
			ViewUtil.show(this.card.findViewById(R.id.front));
			this.owner.flipInAnimation.setAnimationListener(new RefreshOnAnimationEnd(this.owner));
			this.card.startAnimation(this.owner.flipInAnimation);
		}
	}
}
