/*
 * Click handler for the evolve window that opens a detail tip for whichever hero that window
 * currently holds.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.ui.alert.HeroDetailTip;

final class HeroDetailTipClickListener implements View.OnClickListener {
	final HeroEvolveWindow owner;

	HeroDetailTipClickListener(HeroEvolveWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Uses the owner's hero as it is at click time.
		new HeroDetailTip(owner.hero).show();
	}
}
