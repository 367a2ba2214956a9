/*
 * Callback that makes the hero devour choice page recompute the experience and gold cost shown for
 * its current selection.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.callback.Callback;

final class DevourRefreshCallback implements Callback {
	final HeroDevourChoosePage owner;

	DevourRefreshCallback(HeroDevourChoosePage page) {
		super();
		owner = page;
	}

	@Override
	public final void onCallback() {
		owner.refreshCost();
	}
}
