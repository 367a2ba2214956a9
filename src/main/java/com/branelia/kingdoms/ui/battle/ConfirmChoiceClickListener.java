/*
 * The confirm handler for HeroDevourChoosePage: it commits the page's working hero list as the
 * caller's selection and then returns to the previous screen through the page's controller.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

final class ConfirmChoiceClickListener implements View.OnClickListener {
	final HeroDevourChoosePage owner;

	ConfirmChoiceClickListener(HeroDevourChoosePage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Overwrite originalHeroes with the page's current heroes, then leave the page.
		owner.originalHeroes.clear();
		owner.originalHeroes.addAll(owner.heroes);
		owner.controller.goBack();
	}
}
